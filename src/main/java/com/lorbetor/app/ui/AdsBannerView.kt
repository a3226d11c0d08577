/*
 * Loads and shows one native ad in this layout when the app config enables the banner named in its
 * XML attributes, and hides the view otherwise. A successful load reaches showAds through the
 * companion, which swaps a full-size ATNativeAdView into the layout and renders the ad into it. A
 * failed load hides the view. Visibility doubles as the record of whether an ad is showing, and
 * pauseAd and resumeAd forward to the current ad.
 */
package com.lorbetor.app.ui

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.RelativeLayout
import com.anythink.core.api.ATAdInfo
import com.anythink.core.api.AdError
import com.anythink.nativead.api.ATNative
import com.anythink.nativead.api.ATNativeAdView
import com.anythink.nativead.api.ATNativeDislikeListener
import com.anythink.nativead.api.ATNativeEventListener
import com.anythink.nativead.api.ATNativeNetworkListener
import com.anythink.nativead.api.NativeAd
import com.lorbetor.app.LorbetorApplication
import com.lorbetor.app.R
import com.lorbetor.app.ui.ads.NativeDemoRender
import com.lzf.easyfloat.utils.DisplayUtils
import display.ScreenUtils

class AdsBannerView(context: Context, attrs: AttributeSet?) : RelativeLayout(context, attrs) {
    private var bannerId = ""
    private var bannerName = ""
    private var nativeLoader: ATNative? = null
    private var nativeAd: NativeAd? = null
    private var adWidth = 0
    private var adHeight = 0
    private var adView: ATNativeAdView? = null
    private fun initAds() {
        nativeLoader = ATNative(context, bannerId, object : ATNativeNetworkListener {
            override fun onNativeAdLoaded() {
                AdsBannerView.onAdLoaded(this@AdsBannerView)
            }

            override fun onNativeAdLoadFail(adError: AdError?) {
                "AdsBannerView initAds onNativeAdLoadFail error:$adError"
                this@AdsBannerView.visibility = View.GONE
            }
        })
        // The ad view is created once and reused by later loads, and showAds empties it before
        // each render.
        if (adView == null)
            adView = ATNativeAdView(context)
    }

    private fun loadAds() {
        "AdsBannerView loadAds bannerId:$bannerId bannerName:$bannerName"
        nativeLoader?.run {
            // Width is the screen width less 16dp on each side. On a 1080px screen at density 3
            // this gives 1080 - 2*48 = 984px, and the 64dp height gives 192px.
            var padding = dpToPx(16f)
            adWidth = ScreenUtils.getScreenWidth() - padding * 2
            adHeight = dpToPx(64f)
            val localExtra: Map<String, Any> = hashMapOf("key_width" to adWidth, "key_height" to adHeight)
            setLocalExtra(localExtra)
            makeAdRequest()
        }
    }

    private fun dpToPx(dp: Float): Int {
        return DisplayUtils.dp2px(context, dp)
    }

    private fun showAds() {
        val loader = nativeLoader ?: return
        val nAd = loader.nativeAd
        // The view is made visible only when the loader holds an ad. The rest of the method still
        // runs with a null ad and leaves visibility as it was.
        if (nAd != null) {
            visibility = View.VISIBLE
        }
        "AdsBannerView showAds nativeAd:$nAd"
        // Both the ad view and this layout are emptied first, so a repeated load replaces the old
        // ad instead of stacking a second copy.
        adView?.removeAllViews()
        removeAllViews()
        addView(adView, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT))
        nativeAd = nAd
        nativeAd?.setNativeEventListener(AdEventListener())
        nativeAd?.setDislikeCallbackListener(AdDislikeListener())
        val render = NativeDemoRender(context)
        nativeAd?.renderAdView(adView, render)
        adView?.setVisibility(View.VISIBLE)
        nativeAd?.prepare(adView, render.getClickViews(), null)
    }

    /**
     * Visibility stands in for ad state. A visible banner has an ad to resume, and a gone one goes
     * through the whole enable check and load again.
     */
    fun resumeOrReload() {
        if (visibility == View.VISIBLE) {
            resumeAd()
        } else {
            loadIfEnabled()
        }
    }

    private fun loadIfEnabled() {
        val rsp = LorbetorApplication.app.config
        // Loading needs a non-empty id and a config flag for this banner name that is true. A null
        // config or null extensions also falls to the hidden branch.
        if (rsp?.extensions?.getAdsBannerShow(bannerName) == true && !TextUtils.isEmpty(bannerId)) {
            initAds()
            loadAds()
        } else {
            visibility = View.GONE
        }
    }

    /**
     * This block comes after the property declarations, so their empty defaults are applied first
     * and then overwritten from the XML. Moving it above them would let the defaults reset
     * bannerId and bannerName after the load had started.
     */
    init {
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.AppAds)
        bannerId = typedArray.getString(0) ?: ""
        bannerName = typedArray.getString(1) ?: ""
        typedArray.recycle()
        loadIfEnabled()
    }

    fun pauseAd() {
        nativeAd?.onPause()
    }

    private fun resumeAd() {
        nativeAd?.onResume()
    }

    companion object {
        fun onAdLoaded(view: AdsBannerView) {
            view.showAds()
        }
    }

    class AdEventListener : ATNativeEventListener {
        override fun onAdImpressed(atNativeAdView: ATNativeAdView?, atAdInfo: ATAdInfo?) {
        }

        override fun onAdClicked(atNativeAdView: ATNativeAdView?, atAdInfo: ATAdInfo?) {
        }

        override fun onAdVideoStart(atNativeAdView: ATNativeAdView?) {
        }

        override fun onAdVideoProgress(atNativeAdView: ATNativeAdView?, i: Int) {
        }

        override fun onAdVideoEnd(atNativeAdView: ATNativeAdView?) {
        }
    }

    internal class AdDislikeListener : ATNativeDislikeListener() {
        override fun onAdCloseButtonClick(nativeAdView: ATNativeAdView?, atAdInfo: ATAdInfo?) {}
    }
}
