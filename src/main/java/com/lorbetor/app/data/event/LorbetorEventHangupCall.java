package com.lorbetor.app.data.event;

/**
 * Posted when the call screen has hung up.
 */
public class LorbetorEventHangupCall {
}
