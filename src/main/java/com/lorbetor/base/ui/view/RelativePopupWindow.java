package com.lorbetor.base.ui.view;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/**
 * PopupWindow placed relative to an anchor view rather than by absolute coordinates.
 */
public class RelativePopupWindow extends PopupWindow {
    /** Vertical positions: centered on, above, below, top edges aligned, bottom edges aligned. */
    private static final int V_CENTER = 0, V_ABOVE = 1, V_BELOW = 2, V_ALIGN_TOP = 3, V_ALIGN_BOTTOM = 4;
    /** Horizontal positions: centered on, left of, right of, left edges aligned, right edges aligned. */
    private static final int H_CENTER = 0, H_LEFT = 1, H_RIGHT = 2, H_ALIGN_LEFT = 3, H_ALIGN_RIGHT = 4;

    public RelativePopupWindow(View contentView, int width, int height) {
        super(contentView, width, height);
    }

    /**
     * vertPos 0..4: center, above, below, align top, align bottom. horizPos 0..4: center, left,
     * right, align left, align right. x and y are added after that. With fitInScreen the window
     * is kept inside the screen.
     */
    public void showOnAnchor(View anchor, int vertPos, int horizPos, int x, int y, boolean fitInScreen) {
        setClippingEnabled(fitInScreen);
        View content = getContentView();
        View root = anchor.getRootView();
        content.measure(measureSpec(getWidth(), root.getWidth()), measureSpec(getHeight(), root.getHeight()));
        int popupWidth = content.getMeasuredWidth();
        int popupHeight = content.getMeasuredHeight();
        int[] location = new int[2];
        anchor.getLocationInWindow(location);
        int left = location[0];
        int top = location[1];
        switch (vertPos) {
            case V_CENTER:
                top += (anchor.getHeight() - popupHeight) / 2;
                break;
            case V_ABOVE:
                top -= popupHeight;
                break;
            case V_BELOW:
                top += anchor.getHeight();
                break;
            case V_ALIGN_BOTTOM:
                top += anchor.getHeight() - popupHeight;
                break;
            case V_ALIGN_TOP:
            default:
                break;
        }
        switch (horizPos) {
            case H_CENTER:
                left += (anchor.getWidth() - popupWidth) / 2;
                break;
            case H_LEFT:
                left -= popupWidth;
                break;
            case H_RIGHT:
                left += anchor.getWidth();
                break;
            case H_ALIGN_RIGHT:
                left += anchor.getWidth() - popupWidth;
                break;
            case H_ALIGN_LEFT:
            default:
                break;
        }
        showAtLocation(anchor, Gravity.NO_GRAVITY, left + x, top + y);
    }

    private static int measureSpec(int size, int available) {
        if (size == ViewGroup.LayoutParams.MATCH_PARENT) {
            return View.MeasureSpec.makeMeasureSpec(available, View.MeasureSpec.EXACTLY);
        }
        if (size == ViewGroup.LayoutParams.WRAP_CONTENT) {
            return View.MeasureSpec.makeMeasureSpec(available, View.MeasureSpec.AT_MOST);
        }
        return View.MeasureSpec.makeMeasureSpec(size, View.MeasureSpec.EXACTLY);
    }
}
