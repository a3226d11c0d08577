/*
 * Read-only record of one in-call gift push: the call, the sending and receiving uids, the gift,
 * how many were sent and when it was created.
 */
package com.lorbetor.app.data;

/**
 * Push for a gift sent during a call.
 */
public class ChatCallGiftPSH {
    /**
     * With no constructor or setters, these fields can only be set by reflective deserialization;
     * otherwise each keeps its default.
     */
    private long call_id;
    private long from_uid;
    private long to_uid;
    private Gift gift;
    private int quantity;
    private long create_time;

    public long getCall_id() {
        return call_id;
    }

    public long getFrom_uid() {
        return from_uid;
    }

    public long getTo_uid() {
        return to_uid;
    }

    public Gift getGift() {
        return gift;
    }

    public int getQuantity() {
        return quantity;
    }

    public long getCreate_time() {
        return create_time;
    }
}
