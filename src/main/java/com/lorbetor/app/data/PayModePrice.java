package com.lorbetor.app.data;

import android.text.TextUtils;

/**
 * Price of an option through one pay channel. pay_mode 4 is Google Pay; source_mode names the
 * payment provider behind a web payment.
 */
public class PayModePrice {
    private int pay_mode;
    private int source_mode;
    private String name;
    private String icon;
    private String currency;
    private float price;

    public int getPay_mode() {
        return pay_mode;
    }

    public int getSource_mode() {
        return source_mode;
    }

    public String getName() {
        return name;
    }

    public String getIcon() {
        return icon;
    }

    /**
     * Currency and raw price, for example "USD 4.99". Empty without a currency or at price 0.
     */
    public String getConvertPrice() {
        if (TextUtils.isEmpty(currency) || price == 0f) return "";
        return currency + " " + price;
    }
}
