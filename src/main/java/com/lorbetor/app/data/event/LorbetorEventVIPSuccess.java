package com.lorbetor.app.data.event;

/**
 * Posted after a VIP purchase was confirmed.
 */
public class LorbetorEventVIPSuccess {
}
