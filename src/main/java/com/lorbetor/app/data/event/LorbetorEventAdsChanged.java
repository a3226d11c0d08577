package com.lorbetor.app.data.event;

import com.lorbetor.app.data.AdsData;

/**
 * The ad state after a fetch; null when the server sent none.
 */
public class LorbetorEventAdsChanged {
    private final AdsData ad;

    public LorbetorEventAdsChanged(AdsData ad) {
        this.ad = ad;
    }

    public AdsData getAd() {
        return ad;
    }
}
