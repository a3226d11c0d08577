package com.lorbetor.app.data.event;

/**
 * Posted after a follow state changed.
 */
public class LorbetorEventProfileFollowedChanged {
}
