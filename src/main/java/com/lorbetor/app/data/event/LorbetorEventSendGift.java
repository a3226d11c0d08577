package com.lorbetor.app.data.event;

import com.lorbetor.app.data.Gift;

/**
 * A gift chosen in the gift panel, to be sent.
 */
public class LorbetorEventSendGift {
    private final Gift gift;

    public LorbetorEventSendGift(Gift gift) {
        this.gift = gift;
    }

    public Gift getGift() {
        return gift;
    }
}
