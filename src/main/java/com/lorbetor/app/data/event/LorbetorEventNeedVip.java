package com.lorbetor.app.data.event;

/**
 * Posted when a message needs VIP because the free messages are used up.
 */
public class LorbetorEventNeedVip {
}
