package me.nereo.multi_image_selector;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * Page turn of the media browser: the page leaving to the left slides away, the page coming from
 * the right fades in and grows from 75% while it stays in place.
 */
public class MISDepthPageTransformer implements ViewPager.PageTransformer {
    private static final float MIN_SCALE = 0.75f;

    @Override
    public void transformPage(View view, float position) {
        if (position < -1 || position > 1) {
            // Off screen.
            view.setAlpha(0f);
        } else if (position <= 0) {
            view.setAlpha(1f);
            view.setTranslationX(0f);
            view.setScaleX(1f);
            view.setScaleY(1f);
        } else {
            view.setAlpha(1 - position);
            // Cancels the page's own slide, so it stays under the page that moves.
            view.setTranslationX(view.getWidth() * -position);
            float scale = MIN_SCALE + (1 - MIN_SCALE) * (1 - position);
            view.setScaleX(scale);
            view.setScaleY(scale);
        }
    }
}
