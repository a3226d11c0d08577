package com.lorbetor.app.data;

/**
 * Result of checking one pending order; result 1 means paid.
 */
public class BatchPayCheckInfo {
    private int result;
    private PayOrderInfo order;

    public int getResult() {
        return result;
    }

    public PayOrderInfo getOrder() {
        return order;
    }
}
