// Stand-in for AlertView (com.bigkoo.alertview): the library is not served here. A dialog listing
// the title and message (when given), the destructive items (in red) then the other items, and the
// cancel button. A tap closes it and reports the item's position (destructive items first, from 0;
// cancel is -1). ActionSheet sits at the bottom of the screen, Alert in the middle.
package com.bigkoo.alertview;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

public class AlertView {
    public enum Style {
        ActionSheet,
        Alert
    }

    public static final int CANCELPOSITION = -1;

    private final Dialog dialog;
    private final OnItemClickListener listener;

    public AlertView(String title, String msg, String cancel, String[] destructive, String[] others,
            Context context, Style style, OnItemClickListener onItemClickListener) {
        this.listener = onItemClickListener;
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        float density = context.getResources().getDisplayMetrics().density;
        int padding = (int) (16 * density);
        LinearLayout list = new LinearLayout(context);
        list.setOrientation(LinearLayout.VERTICAL);
        list.setBackgroundColor(Color.WHITE);
        if (title != null) {
            TextView view = row(context, title, padding, Color.BLACK);
            view.setTypeface(Typeface.DEFAULT_BOLD);
            list.addView(view);
        }
        if (msg != null) {
            list.addView(row(context, msg, padding, Color.DKGRAY));
        }
        int position = 0;
        if (destructive != null) {
            for (String item : destructive) {
                list.addView(item(context, item, padding, Color.RED, position++));
            }
        }
        if (others != null) {
            for (String item : others) {
                list.addView(item(context, item, padding, Color.rgb(0x00, 0x7A, 0xFF), position++));
            }
        }
        if (cancel != null) {
            TextView view = item(context, cancel, padding, Color.DKGRAY, CANCELPOSITION);
            view.setTypeface(Typeface.DEFAULT_BOLD);
            list.addView(view);
        }
        ScrollView scroll = new ScrollView(context);
        scroll.addView(list);
        dialog.setContentView(scroll);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setOnCancelListener(d -> report(CANCELPOSITION));
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            window.setGravity(style == Style.ActionSheet ? Gravity.BOTTOM : Gravity.CENTER);
        }
    }

    private static TextView row(Context context, String text, int padding, int color) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setTextColor(color);
        view.setTextSize(16);
        view.setGravity(Gravity.CENTER);
        view.setPadding(padding, padding, padding, padding);
        return view;
    }

    private TextView item(Context context, String text, int padding, int color, int position) {
        TextView view = row(context, text, padding, color);
        view.setOnClickListener(v -> {
            dialog.dismiss();
            report(position);
        });
        return view;
    }

    private void report(int position) {
        if (listener != null) {
            listener.onItemClick(this, position);
        }
    }

    public void show() {
        dialog.show();
    }
}
