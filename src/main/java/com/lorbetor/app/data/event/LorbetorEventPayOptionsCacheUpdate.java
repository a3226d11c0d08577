package com.lorbetor.app.data.event;

/**
 * Posted after the shared pay options cache was replaced.
 */
public class LorbetorEventPayOptionsCacheUpdate {
}
