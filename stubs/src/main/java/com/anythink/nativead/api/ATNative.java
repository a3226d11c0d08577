// Stand-in for the AnyThink ads SDK (com.anythink): the ad network is not served here and ads are
// not rebuilt. A native ad request always ends in "no fill" (reported on the main thread), so the
// banner that asked keeps its place without an ad.
package com.anythink.nativead.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.anythink.core.api.AdError;

import java.util.HashMap;
import java.util.Map;

public class ATNative {
    private final Handler main = new Handler(Looper.getMainLooper());
    private final String placementId;
    private final ATNativeNetworkListener listener;
    private final Map<String, Object> localExtra = new HashMap<>();

    public ATNative(Context context, String placementId, ATNativeNetworkListener listener) {
        this.placementId = placementId;
        this.listener = listener;
    }

    public void setLocalExtra(Map<String, Object> extra) {
        localExtra.clear();
        if (extra != null) {
            localExtra.putAll(extra);
        }
    }

    public void makeAdRequest() {
        main.post(() -> {
            if (listener != null) {
                listener.onNativeAdLoadFail(new AdError("4001", "no fill for placement " + placementId));
            }
        });
    }

    /** The ad of the last successful request; there is none with this stand-in. */
    public NativeAd getNativeAd() {
        return null;
    }
}
