package com.lorbetor.app.data;

/**
 * A gift a user has received, with how many times.
 */
public class ProfileGift {
    private String icon;
    private int total_count;

    public String getIcon() {
        return icon;
    }

    public int getTotal_count() {
        return total_count;
    }
}
