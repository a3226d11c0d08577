/*
 * Holds one gift entry of a user's profile list, with its id, a total count, an icon reference and
 * a display name, exposed through plain getters and setters without further logic.
 */
package com.lorbetor.app.data;

public class UserGift {

    private long gift_id;
    private int total_count;
    private String icon;
    private String name;

    public long getGift_id() {
        return gift_id;
    }

    public void setGift_id(long gift_id) {
        this.gift_id = gift_id;
    }

    public int getTotal_count() {
        return total_count;
    }

    public void setTotal_count(int total_count) {
        this.total_count = total_count;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }


}
