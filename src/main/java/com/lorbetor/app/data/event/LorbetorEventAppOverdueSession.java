package com.lorbetor.app.data.event;

/**
 * Posted when the session is no longer valid. message is the server's text, if any.
 */
public class LorbetorEventAppOverdueSession {
    public String message;
}
