package com.lorbetor.app.data;

/**
 * A running activity: a lottery, a first-charge offer, or both blocks absent.
 */
public class OperationalActivityVo {
    private LotteryActivityVO lottery;
    private FirstChargeActivityVO first_charge;

    public boolean isLottery() {
        return lottery != null;
    }

    public boolean isFirstCharge() {
        return first_charge != null;
    }

    public LotteryActivityVO getLottery() {
        return lottery;
    }

    public FirstChargeActivityVO getFirst_charge() {
        return first_charge;
    }
}
