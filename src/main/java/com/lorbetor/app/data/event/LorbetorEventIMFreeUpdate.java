package com.lorbetor.app.data.event;

/**
 * Posted when the count of free chat messages has changed.
 */
public class LorbetorEventIMFreeUpdate {
}
