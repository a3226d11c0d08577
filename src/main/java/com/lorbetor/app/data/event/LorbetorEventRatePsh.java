package com.lorbetor.app.data.event;

/**
 * Push asking the user to rate the app.
 */
public class LorbetorEventRatePsh {
}
