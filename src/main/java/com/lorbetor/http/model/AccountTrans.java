/*
 * Holds one account transaction record as a plain mutable bean: an amount, apply and confirm
 * timestamps, free text, a numeric status and type each paired with a description string, and a
 * type icon string. Every getter returns its field and every setter overwrites it with no checks
 * or conversion, so the values are exactly what was stored.
 */
package com.lorbetor.http.model;

public class AccountTrans {
    private float amount;
    private long apply_time;
    private long confirm_time;
    private String info;
    private int status;
    private String status_desc;
    private int type;
    private String type_icon;

    public float getAmount() {
        return amount;
    }

    public long getApply_time() {
        return apply_time;
    }

    public long getConfirm_time() {
        return confirm_time;
    }

    public String getInfo() {
        return info;
    }

    public int getStatus() {
        return status;
    }

    public String getStatus_desc() {
        return status_desc;
    }

    public int getType() {
        return type;
    }

    public String getType_desc() {
        return type_desc;
    }

    public String getType_icon() {
        return type_icon;
    }

    public void setAmount(float amount) {
        this.amount = amount;
    }

    public void setApply_time(long apply_time) {
        this.apply_time = apply_time;
    }

    public void setConfirm_time(long confirm_time) {
        this.confirm_time = confirm_time;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setStatus_desc(String status_desc) {
        this.status_desc = status_desc;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setType_desc(String type_desc) {
        this.type_desc = type_desc;
    }

    public void setType_icon(String type_icon) {
        this.type_icon = type_icon;
    }

    /**
     * Declared after the accessors but still an ordinary instance field, read and written by
     * getType_desc and setType_desc like the fields above.
     */
    private String type_desc;
}
