package com.lorbetor.app.data.event;

/**
 * Posted after a block, so lists reload without the blocked user.
 */
public class LorbetorEventBlockSync {
}
