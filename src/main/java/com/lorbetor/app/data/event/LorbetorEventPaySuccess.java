package com.lorbetor.app.data.event;

/**
 * Posted after a payment went through, so options and user info refresh.
 */
public class LorbetorEventPaySuccess {
}
