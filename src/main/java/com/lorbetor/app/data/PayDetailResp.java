package com.lorbetor.app.data;

/**
 * Pay details of one charge option.
 */
public class PayDetailResp {
    private PayMode option;

    public PayMode getOption() {
        return option;
    }
}
