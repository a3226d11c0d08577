package com.lorbetor.app.data.event;

/**
 * Posted when the stored app-update state changes.
 */
public class LorbetorEventAppUpdate {
}
