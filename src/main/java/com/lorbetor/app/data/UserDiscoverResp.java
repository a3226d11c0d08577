package com.lorbetor.app.data;

/**
 * Response holding a discover detail.
 */
public class UserDiscoverResp {
    private UserDiscover discover_detail;

    public UserDiscover getDiscover_detail() {
        return discover_detail;
    }
}
