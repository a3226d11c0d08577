package com.lorbetor.app.ui.call;

import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.LinearInterpolator;
import android.view.animation.ScaleAnimation;

/**
 * The ripple around a caller's picture on the call screens.
 */
public class ViewAnimator {

    /**
     * Grows from its size to scale times it around its centre while fading out, over duration ms,
     * again and again until cleared.
     */
    public static Animation createPulseAnimation(float scale, long duration) {
        AnimationSet set = new AnimationSet(true);
        ScaleAnimation grow = new ScaleAnimation(1f, scale, 1f, scale,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        grow.setRepeatCount(Animation.INFINITE);
        AlphaAnimation fade = new AlphaAnimation(1f, 0f);
        fade.setRepeatCount(Animation.INFINITE);
        set.addAnimation(grow);
        set.addAnimation(fade);
        set.setDuration(duration);
        set.setInterpolator(new LinearInterpolator());
        return set;
    }

    public static void clearAnimation(View view) {
        view.clearAnimation();
    }
}
