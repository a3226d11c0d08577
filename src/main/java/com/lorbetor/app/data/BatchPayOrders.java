package com.lorbetor.app.data;

import java.util.List;

/**
 * Results of one batch order check.
 */
public class BatchPayOrders {
    private List<BatchPayCheckInfo> orders;

    public List<BatchPayCheckInfo> getOrders() {
        return orders;
    }
}
