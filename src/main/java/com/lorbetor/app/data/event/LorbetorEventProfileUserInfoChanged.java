package com.lorbetor.app.data.event;

/**
 * Posted after the current user's profile changed.
 */
public class LorbetorEventProfileUserInfoChanged {
}
