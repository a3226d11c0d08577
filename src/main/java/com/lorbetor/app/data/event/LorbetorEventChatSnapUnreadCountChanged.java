package com.lorbetor.app.data.event;

/**
 * Posted when unread counts may have changed, so the dialogue list reloads.
 */
public class LorbetorEventChatSnapUnreadCountChanged {
}
