/*
 * Builds its two children in code and places them in one vertically centred row, icon first and
 * age after it; callers fill them through the two setters.
 */
package com.lorbetor.app.base.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A small badge: the gender icon followed by the age, in white.
 */
public class GenderAgeView extends LinearLayout {
    private final ImageView genderIcon;
    private final TextView ageText;

    public GenderAgeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        genderIcon = new ImageView(context);
        ageText = new TextView(context);
        // Opaque white (alpha FF). Size 10 is in scaled pixels, since setTextSize takes sp by
        // default.
        ageText.setTextColor(0xFFFFFFFF);
        ageText.setTextSize(10);
        addView(genderIcon);
        addView(ageText);
    }

    public void setAge(String age) {
        ageText.setText(age);
    }

    public void setGenderIcon(int resId) {
        genderIcon.setImageResource(resId);
    }
}
