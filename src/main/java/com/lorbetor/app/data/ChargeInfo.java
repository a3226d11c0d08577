package com.lorbetor.app.data;

/**
 * Extra flags of a charge option, parsed from CoinChargeData.info.
 */
public class ChargeInfo {
    private boolean best_discount;

    public boolean getBest_discount() {
        return best_discount;
    }
}
