package com.lorbetor.app.base.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * A button whose text and text colour are set by the caller; its background is set as for any
 * view.
 */
public class CommonButton extends FrameLayout {
    private final TextView textView;

    public CommonButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        int h = (int) (16 * getResources().getDisplayMetrics().density);
        int v = (int) (6 * getResources().getDisplayMetrics().density);
        textView = new TextView(context);
        textView.setGravity(Gravity.CENTER);
        textView.setTextSize(14);
        textView.setPadding(h, v, h, v);
        addView(textView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    public void setButtonText(CharSequence text) {
        textView.setText(text);
    }

    public void setButtonTextColor(int color) {
        textView.setTextColor(color);
    }
}
