package com.lorbetor.app.data;

/**
 * Response holding the current ad state.
 */
public class AdsResp {
    private AdsData see_ad;

    public AdsData getSee_ad() {
        return see_ad;
    }
}
