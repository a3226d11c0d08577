package com.lorbetor.app.data;

import java.util.List;

/**
 * Pay details of one charge option: its prices per pay channel. account_type 9 is VIP. orderId
 * is set locally once an order has been created.
 */
public class PayMode {
    private int id;
    private String name;
    private int account_type;
    private String google_prod_id;
    private List<PayModePrice> pay_mode_prices;
    private String orderId;

    public boolean isVip() {
        return account_type == 9;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getGoogle_prod_id() {
        return google_prod_id;
    }

    public List<PayModePrice> getPay_mode_prices() {
        return pay_mode_prices;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }
}
