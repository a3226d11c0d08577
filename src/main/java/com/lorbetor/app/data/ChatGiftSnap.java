/*
 * Immutable gift payload for a private chat. The constructor copies twelve values, from the sender
 * uid and quantity to the gift's look, animation and price, into final fields. None of them has a
 * getter, so the object's only use is to be turned into JSON.
 */
package com.lorbetor.app.data;

/**
 * JSON body of a gift sent in a private chat (category 8). It is only serialized.
 */
public class ChatGiftSnap {
    /**
     * The caller passes category in; nothing here fixes it to 8.
     */
    private final int category;
    private final long gift_id;
    private final long from_uid;
    private final int quantity;
    /**
     * These mirror Gift's banner durations, which are in milliseconds.
     */
    private final long min_duration;
    private final long max_duration;
    private final String name;
    private final String icon;
    private final int animation_type;
    private final String animation_url;
    private final int price;
    private final int value;

    public ChatGiftSnap(int category, long gift_id, long from_uid, int quantity, long min_duration,
            long max_duration, String name, String icon, int animation_type, String animation_url,
            int price, int value) {
        this.category = category;
        this.gift_id = gift_id;
        this.from_uid = from_uid;
        this.quantity = quantity;
        this.min_duration = min_duration;
        this.max_duration = max_duration;
        this.name = name;
        this.icon = icon;
        this.animation_type = animation_type;
        this.animation_url = animation_url;
        this.price = price;
        this.value = value;
    }
}
