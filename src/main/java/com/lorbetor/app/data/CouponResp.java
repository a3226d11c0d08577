package com.lorbetor.app.data;

import java.util.List;

/**
 * The user's coupons.
 */
public class CouponResp {
    private List<Coupon> coupons;

    /**
     * The first experience card not yet claimed, or null.
     */
    public Coupon availableExperienceCard() {
        if (coupons == null) return null;
        for (Coupon coupon : coupons) {
            if (coupon.getType() == 1 && coupon.getStatus() == 0) return coupon;
        }
        return null;
    }

    /**
     * True when a claimed experience card can pay for a call.
     */
    public boolean hasChatCallExperienceCard() {
        if (coupons == null) return false;
        for (Coupon coupon : coupons) {
            if (coupon.getType() == 1 && coupon.getStatus() == 1) return true;
        }
        return false;
    }
}
