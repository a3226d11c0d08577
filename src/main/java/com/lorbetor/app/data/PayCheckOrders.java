package com.lorbetor.app.data;

import java.util.HashMap;
import java.util.Map;

/**
 * Orders waiting for a payment result, keyed by order id. The map starts empty.
 */
public class PayCheckOrders {
    private Map<Long, PayCheckOrder> orders = new HashMap<>();

    public Map<Long, PayCheckOrder> getOrders() {
        return orders;
    }
}
