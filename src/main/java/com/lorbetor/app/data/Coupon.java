package com.lorbetor.app.data;

/**
 * A coupon. type 1 is a free video call card worth diamond_amount; status 0 means not yet claimed
 * and 1 claimed and usable.
 */
public class Coupon {
    private long id;
    private int type;
    private int status;
    private int diamond_amount;

    public long getId() {
        return id;
    }

    public int getType() {
        return type;
    }

    public int getStatus() {
        return status;
    }

    public int getDiamond_amount() {
        return diamond_amount;
    }
}
