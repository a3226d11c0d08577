package com.lorbetor.app.data;

/**
 * Push sent when the other side of a call asks for a gift; beg_id goes back with the gift sent.
 */
public class ChatBegGiftPSH {
    private Gift gift;
    private long beg_id;

    public Gift getGift() {
        return gift;
    }

    public long getBeg_id() {
        return beg_id;
    }
}
