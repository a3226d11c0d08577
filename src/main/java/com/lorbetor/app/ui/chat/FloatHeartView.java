package com.lorbetor.app.ui.chat;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;

import java.util.Random;

/**
 * Hearts that rise from the bottom centre, drift sideways and fade out. Each addHeart starts one,
 * drawn with one of the heart drawables picked at random.
 */
public class FloatHeartView extends FrameLayout {
    private static final long RISE_MILLIS = 3000;

    private final Random random = new Random();
    private int[] heartDrawables = new int[0];

    public FloatHeartView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setHeartDrawables(int... drawables) {
        heartDrawables = drawables;
    }

    /**
     * Does nothing until drawables are set and the view has been laid out.
     */
    public void addHeart() {
        if (heartDrawables.length == 0 || getHeight() == 0) {
            return;
        }
        ImageView heart = new ImageView(getContext());
        heart.setImageResource(heartDrawables[random.nextInt(heartDrawables.length)]);
        addView(heart, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
        heart.animate()
                .translationY(-getHeight())
                .translationX((random.nextFloat() - 0.5f) * getWidth())
                .alpha(0f)
                .setDuration(RISE_MILLIS)
                .withEndAction(() -> removeView(heart))
                .start();
    }
}
