package com.lorbetor.app.data;

import java.text.DecimalFormat;

/**
 * One account of a user. type 1 is the coin balance and type 3 the earnings.
 */
public class UserAccount {
    private long uid;
    private int type;
    private float amount;

    public UserAccount() {
    }

    public UserAccount(long uid, int type, float amount) {
        this.uid = uid;
        this.type = type;
        this.amount = amount;
    }

    public int getType() {
        return type;
    }

    public float getAmount() {
        return amount;
    }

    public void setAmount(float amount) {
        this.amount = amount;
    }

    /**
     * At most two decimals and no trailing zeros, for example 12.5 or 100.
     */
    public String getFormatAmount() {
        return new DecimalFormat("0.##").format(amount);
    }
}
