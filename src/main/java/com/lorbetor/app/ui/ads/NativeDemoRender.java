/*
 * Builds a native ad row in code for the ad SDK's renderer. createView makes a white horizontal
 * layout with a 48dp icon, a title and description column and a colored call-to-action, keeping
 * each view in a field. renderAdView then fills those fields from the ad and records the views
 * that react to a tap. renderAdView therefore relies on createView having run first on the same
 * instance.
 */
package com.lorbetor.app.ui.ads;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.anythink.nativead.api.ATNativeAdRenderer;
import com.anythink.nativead.unitgroup.api.CustomNativeAd;
import com.lorbetor.pictureservice.view.FCImageView;

import java.util.ArrayList;
import java.util.List;

import image.ImageLoader;
import util.DensityUtil;

/**
 * Lays out a native ad as one row: icon, title over description, and the call-to-action. The
 * views made here that react to a tap are listed by getClickViews once the ad is rendered.
 */
public class NativeDemoRender implements ATNativeAdRenderer<CustomNativeAd> {
    /**
     * Only used in renderAdView to size the icon load; createView uses the context it is given.
     */
    private final Context context;
    private final List<View> clickViews = new ArrayList<>();
    private FCImageView iconView;
    private TextView titleView;
    private TextView descView;
    private TextView ctaView;

    public NativeDemoRender(Context context) {
        this.context = context;
    }

    @Override
    public View createView(Context context, int networkFirmId) {
        // Padding of 8dp and an icon of 48dp, converted to pixels for this screen.
        int pad = DensityUtil.dp2px(context, 8f);
        int icon = DensityUtil.dp2px(context, 48f);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.HORIZONTAL);
        root.setGravity(Gravity.CENTER_VERTICAL);
        root.setPadding(pad, pad, pad, pad);
        root.setBackgroundColor(0xFFFFFFFF);

        iconView = new FCImageView(context, null);
        root.addView(iconView, new LinearLayout.LayoutParams(icon, icon));

        LinearLayout texts = new LinearLayout(context);
        texts.setOrientation(LinearLayout.VERTICAL);
        texts.setPadding(pad, 0, pad, 0);
        titleView = new TextView(context);
        titleView.setTextColor(0xFF333333);
        titleView.setTextSize(14);
        titleView.setSingleLine(true);
        descView = new TextView(context);
        descView.setTextColor(0xFF999999);
        descView.setTextSize(12);
        descView.setSingleLine(true);
        texts.addView(titleView);
        texts.addView(descView);
        // Width 0 with weight 1 gives the text column all the space the icon and button leave, so
        // the button sits at the right end.
        root.addView(texts, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));

        ctaView = new TextView(context);
        ctaView.setTextColor(0xFFFFFFFF);
        ctaView.setBackgroundColor(0xFF5A5ADA);
        // The vertical padding is half the horizontal.
        ctaView.setPadding(pad, pad / 2, pad, pad / 2);
        root.addView(ctaView);
        return root;
    }

    @Override
    public void renderAdView(View view, CustomNativeAd ad) {
        // Cleared first, so rendering the same instance again doesn't stack duplicate entries.
        clickViews.clear();
        titleView.setText(ad.getTitle());
        descView.setText(ad.getDescriptionText());
        ctaView.setText(ad.getCallToActionText());
        ImageLoader.load(ad.getIconImageUrl(), iconView, DensityUtil.dp2px(context, 48f), DensityUtil.dp2px(context, 48f));
        // The whole row and the button react to a tap.
        clickViews.add(view);
        clickViews.add(ctaView);
    }

    public List<View> getClickViews() {
        return clickViews;
    }
}
