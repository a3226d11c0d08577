/*
 * Builds a fixed-size dot and a label in a row. On each setStatus it picks a matching drawable and
 * string resource from the status flags.
 */
package com.lorbetor.app.base.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorbetor.app.R;
import com.lorbetor.app.data.OnlineStatus;

/**
 * A user's state as a dot and a word: busy while on a call, else online or offline.
 */
public class OnlineStatusView extends LinearLayout {
    private final ImageView dotView;
    private final TextView textView;

    public OnlineStatusView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        // 8 dp in pixels, e.g. 16 px at density 2.0; the dot is this size on each side, and the
        // label sits half of it away from the dot.
        int dot = (int) (8 * getResources().getDisplayMetrics().density);
        dotView = new ImageView(context);
        textView = new TextView(context);
        textView.setTextColor(0xFFFFFFFF);
        textView.setTextSize(11);
        textView.setPadding(dot / 2, 0, 0, 0);
        addView(dotView, new LayoutParams(dot, dot));
        addView(textView);
    }

    public void setStatus(OnlineStatus status) {
        // On-call is checked first, so a user flagged as both on a call and online shows as busy;
        // status must not be null.
        if (status.isOn_call()) {
            dotView.setImageResource(R.drawable.lorbetor_drawable_adapter_busy_icon);
            textView.setText(R.string.lorbetor_string_busy);
        } else if (status.isOnline()) {
            dotView.setImageResource(R.drawable.lorbetor_drawable_adapter_online_icon);
            textView.setText(R.string.lorbetor_string_online);
        } else {
            dotView.setImageResource(R.drawable.lorbetor_drawable_adapter_offline_icon);
            textView.setText(R.string.lorbetor_string_off_line);
        }
    }
}
