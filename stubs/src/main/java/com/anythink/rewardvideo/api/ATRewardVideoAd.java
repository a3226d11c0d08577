// Stand-in for the AnyThink ads SDK (com.anythink): the ad network is not served here and ads are
// not rebuilt. No video is shown: load() reports the ad loaded, and show() reports it started,
// played to the end, gave its reward and closed, so the app's reward path runs. Callbacks come on
// the main thread, one message each.
package com.anythink.rewardvideo.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;

public class ATRewardVideoAd {
    private final Handler main = new Handler(Looper.getMainLooper());
    private final String placementId;
    private ATRewardVideoListener listener;
    private boolean ready;
    private boolean loading;

    public ATRewardVideoAd(Context context, String placementId) {
        this.placementId = placementId;
    }

    public void setAdListener(ATRewardVideoListener listener) {
        this.listener = listener;
    }

    public boolean isAdReady() {
        return ready;
    }

    public void load() {
        if (ready || loading) {
            return;
        }
        loading = true;
        main.post(() -> {
            loading = false;
            ready = true;
            if (listener != null) {
                listener.onRewardedVideoAdLoaded();
            }
        });
    }

    public void show(Activity activity) {
        final ATAdInfo info = new ATAdInfo(placementId);
        if (!ready) {
            main.post(() -> {
                if (listener != null) {
                    listener.onRewardedVideoAdPlayFailed(new AdError("4001", "ad not ready"), info);
                }
            });
            return;
        }
        ready = false;
        main.post(() -> {
            if (listener != null) {
                listener.onRewardedVideoAdPlayStart(info);
            }
        });
        main.post(() -> {
            if (listener != null) {
                listener.onRewardedVideoAdPlayEnd(info);
            }
        });
        main.post(() -> {
            if (listener != null) {
                listener.onReward(info);
            }
        });
        main.post(() -> {
            if (listener != null) {
                listener.onRewardedVideoAdClosed(info);
            }
        });
    }
}
