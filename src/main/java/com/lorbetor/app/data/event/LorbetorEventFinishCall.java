package com.lorbetor.app.data.event;

/**
 * Posted when no outgoing call is left, so an audio call screen closes.
 */
public class LorbetorEventFinishCall {
}
