package com.lorbetor.app.data;

/**
 * An order waiting for its payment result, with the time it was recorded (epoch milliseconds) and
 * its pay type.
 */
public class PayCheckOrder {
    private Long order_id;
    private long time;
    private int type;

    public PayCheckOrder() {
    }

    public PayCheckOrder(Long order_id, long time, int type) {
        this.order_id = order_id;
        this.time = time;
        this.type = type;
    }

    public long getTime() {
        return time;
    }
}
