package com.lorbetor.app.data.event;

/**
 * Posted after the user's photos changed.
 */
public class LorbetorEventUserPicsUpdate {
}
