package com.lorbetor.app.data.event;

/**
 * Posted when new online states are cached in the application.
 */
public class LorbetorEventOnlineStatusSync {
}
