// Stand-in for the AnyThink ads SDK (com.anythink): the ad network is not served here and ads are
// not rebuilt. Load result of a native ad request.
package com.anythink.nativead.api;

import com.anythink.core.api.AdError;

public interface ATNativeNetworkListener {
    void onNativeAdLoaded();

    void onNativeAdLoadFail(AdError adError);
}
