/*
 * Builds its children from a layout resource inside itself and fills them through setters that
 * each return the view. A caller can therefore chain image, title and button in one expression.
 */
package com.lorbetor.app.base.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorbetor.app.R;

/**
 * Placeholder for an empty list: a picture, a line of text and an optional button, centred.
 */
public class CommonEmptyView extends LinearLayout {
    private final ImageView imageView;
    private final TextView titleView;
    private final Button button;

    public CommonEmptyView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        // The layout must hold children with these three ids; the lookups come after inflate
        // because the children exist only once it has attached them.
        inflate(context, R.layout.lorbetor_layout_view_common_empty, this);
        imageView = findViewById(R.id.common_empty_image);
        titleView = findViewById(R.id.common_empty_title);
        button = findViewById(R.id.common_empty_button);
    }

    public CommonEmptyView setImageRes(int imageRes) {
        imageView.setImageResource(imageRes);
        return this;
    }

    public CommonEmptyView setTitle(CharSequence title) {
        titleView.setText(title);
        return this;
    }

    /**
     * The button shows only with a non-empty text.
     */
    public CommonEmptyView setButton(String text, View.OnClickListener listener) {
        button.setText(text);
        button.setOnClickListener(listener);
        // Visibility is decided again on each call, so a later call with null or empty text hides
        // a button that an earlier call showed.
        button.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
        return this;
    }
}
