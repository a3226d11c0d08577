package com.lorbetor.app.ui.lottery;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.lorbetor.app.R;
import com.lorbetor.app.data.FirstChargeActivityVO;
import com.lorbetor.app.data.OperationalActivityVo;

import util.DensityUtil;

/**
 * The running operational activity over the main screen: a small badge while one with a
 * first-charge offer is active, and a tap on it opens the offer (FirstChargeView) until its close
 * button is tapped.
 */
public class LotteryFloatView extends FrameLayout {
    private final TextView badgeView;
    private FirstChargeView chargeView;
    private OperationalActivityVo activityVo;

    public LotteryFloatView(Context context, AttributeSet attrs) {
        super(context, attrs);
        int pad = DensityUtil.dp2px(context, 10f);
        badgeView = new TextView(context);
        badgeView.setText(R.string.lorbetor_string_first_charge_offer);
        badgeView.setTextColor(0xFFFFFFFF);
        badgeView.setTextSize(12);
        badgeView.setGravity(Gravity.CENTER);
        badgeView.setPadding(pad, pad, pad, pad);
        badgeView.setBackgroundResource(R.drawable.lorbetor_drawable_lottery_float_bg);
        badgeView.setOnClickListener(v -> showOffer());
        addView(badgeView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        setVisibility(View.GONE);
    }

    /**
     * Null, or an activity without a first-charge offer, hides the badge and any open offer.
     */
    public void bindActivity(OperationalActivityVo vo) {
        activityVo = vo;
        if (vo == null || !vo.isFirstCharge()) {
            hideOffer();
            setVisibility(View.GONE);
            return;
        }
        setVisibility(View.VISIBLE);
    }

    /**
     * True while the offer itself is open, not just the badge.
     */
    public boolean isShowing() {
        return chargeView != null && getVisibility() == View.VISIBLE;
    }

    private void showOffer() {
        FirstChargeActivityVO offer = activityVo == null ? null : activityVo.getFirst_charge();
        if (offer == null || chargeView != null) return;
        chargeView = new FirstChargeView(getContext(), null, 0);
        chargeView.setCloseEvent(v -> hideOffer());
        addView(chargeView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        badgeView.setVisibility(View.GONE);
        chargeView.bindActivity(offer);
    }

    public void hideOffer() {
        if (chargeView == null) return;
        chargeView.release();
        removeView(chargeView);
        chargeView = null;
        badgeView.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onDetachedFromWindow() {
        hideOffer();
        super.onDetachedFromWindow();
    }
}
