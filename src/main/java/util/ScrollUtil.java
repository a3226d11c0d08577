package util;

import android.view.View;

import androidx.core.widget.NestedScrollView;

/**
 * Scroll measurements.
 */
public class ScrollUtil {

    /**
     * How far the view can scroll down in pixels: its content's height beyond the visible area, 0
     * when everything fits.
     */
    public static int getScrollRange(NestedScrollView scrollView) {
        if (scrollView.getChildCount() == 0) {
            return 0;
        }
        View child = scrollView.getChildAt(0);
        int visible = scrollView.getHeight() - scrollView.getPaddingTop() - scrollView.getPaddingBottom();
        return Math.max(0, child.getHeight() - visible);
    }
}
