package com.lorbetor.app.data;

import java.util.List;

/**
 * Charge options grouped by where they are offered: the recharge popup, the common coin list and the VIP list.
 * A group the server leaves out stays null.
 */
public class AllPayOptions {
    private List<CoinChargeData> popup;
    private List<CoinChargeData> common;
    private List<CoinChargeData> vip;

    public List<CoinChargeData> getPopup() {
        return popup;
    }

    public List<CoinChargeData> getCommon() {
        return common;
    }

    public List<CoinChargeData> getVip() {
        return vip;
    }
}
