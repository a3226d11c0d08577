package com.lorbetor.app.data;

/**
 * One earnings record. A negative amount is money out. create_time is in epoch milliseconds, and
 * extend holds the gift icon and the call length in seconds when the record has them.
 */
public class UserAccountTrans {
    private String info;
    private float amount;
    private long create_time;
    private Extend extend;

    public String getInfo() {
        return info;
    }

    public float getAmount() {
        return amount;
    }

    public long getCreate_time() {
        return create_time;
    }

    public Extend getExtend() {
        return extend;
    }

    public static class Extend {
        private String gift_icon;
        private int duration;

        public String getGift_icon() {
            return gift_icon;
        }

        public int getDuration() {
            return duration;
        }
    }
}
