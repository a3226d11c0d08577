// Stand-in for the AnyThink ads SDK (com.anythink): the ad network is not served here and ads are
// not rebuilt. One loaded native ad: rendering puts the renderer's view into the ad view, prepare
// wires taps on the click views to the event listener. The stand-in loader never hands one out.
package com.anythink.nativead.api;

import android.view.View;
import android.widget.FrameLayout;

import com.anythink.core.api.ATAdInfo;
import com.anythink.nativead.unitgroup.api.CustomNativeAd;

import java.util.List;

public class NativeAd {
    private final CustomNativeAd ad;
    private final ATAdInfo adInfo;
    private ATNativeEventListener eventListener;
    private ATNativeDislikeListener dislikeListener;

    NativeAd(CustomNativeAd ad, ATAdInfo adInfo) {
        this.ad = ad;
        this.adInfo = adInfo;
    }

    public void setNativeEventListener(ATNativeEventListener listener) {
        eventListener = listener;
    }

    public void setDislikeCallbackListener(ATNativeDislikeListener listener) {
        dislikeListener = listener;
    }

    public void renderAdView(ATNativeAdView view, ATNativeAdRenderer<? super CustomNativeAd> renderer) {
        View content = renderer.createView(view.getContext(), 0);
        renderer.renderAdView(content, ad);
        view.removeAllViews();
        view.addView(content);
    }

    public void prepare(final ATNativeAdView view, List<View> clickViews, FrameLayout.LayoutParams layoutParams) {
        if (clickViews != null) {
            for (View clickView : clickViews) {
                clickView.setOnClickListener(v -> {
                    if (eventListener != null) {
                        eventListener.onAdClicked(view, adInfo);
                    }
                });
            }
        }
        if (eventListener != null) {
            eventListener.onAdImpressed(view, adInfo);
        }
    }

    public void onPause() {
    }

    public void onResume() {
    }
}
