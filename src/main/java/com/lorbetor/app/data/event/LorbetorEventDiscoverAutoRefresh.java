package com.lorbetor.app.data.event;

/**
 * Asks the discover list to reload from its first page.
 */
public class LorbetorEventDiscoverAutoRefresh {
}
