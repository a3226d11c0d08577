package com.lorbetor.app.data.event;

/**
 * Asks the incoming-call screen to close.
 */
public class LorbetorEventFinishNotifyActivity {
}
