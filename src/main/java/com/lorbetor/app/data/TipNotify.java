package com.lorbetor.app.data;

/**
 * Push for the sliding tip bar: an icon and an HTML message.
 */
public class TipNotify {
    private String icon_url;
    private String msg;

    public String getIcon_url() {
        return icon_url;
    }

    public String getMsg() {
        return msg;
    }
}
