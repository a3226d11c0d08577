package com.lorbetor.app.data.event;

/**
 * Posted when a web page closes; code 1 means a payment may have finished.
 */
public class LorbetorEventH5Close {
    private final int code;

    public LorbetorEventH5Close(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
