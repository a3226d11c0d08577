// Stand-in for the AnyThink ads SDK (com.anythink): the ad network is not served here and ads are
// not rebuilt. Called when the close button of a shown native ad is tapped.
package com.anythink.nativead.api;

import com.anythink.core.api.ATAdInfo;

public abstract class ATNativeDislikeListener {
    public abstract void onAdCloseButtonClick(ATNativeAdView view, ATAdInfo adInfo);
}
