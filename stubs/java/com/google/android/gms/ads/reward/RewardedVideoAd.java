// Stand-in for Google Mobile Ads' rewarded video: every load fills, and a show plays the video to
// its end and rewards it. Events are posted to the main looper.
package com.google.android.gms.ads.reward;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdRequest;

public class RewardedVideoAd {
    private final Handler main = new Handler(Looper.getMainLooper());
    private RewardedVideoAdListener listener;
    private boolean loaded;

    public void setRewardedVideoAdListener(RewardedVideoAdListener listener) {
        this.listener = listener;
    }

    public void loadAd(String adUnitId, AdRequest request) {
        // Needs a listener set, unlike the SDK.
        main.post(() -> {
            loaded = true;
            listener.onRewardedVideoAdLoaded();
        });
    }

    /** True from a fill until the next show. */
    public boolean isLoaded() {
        return loaded;
    }

    public void show() {
        loaded = false;
        main.post(listener::onRewardedVideoAdOpened);
        main.post(listener::onRewardedVideoStarted);
        main.post(() -> listener.onRewarded(new RewardItem()));
        main.post(listener::onRewardedVideoCompleted);
        main.post(listener::onRewardedVideoAdClosed);
    }

    public void destroy(Context context) {
    }
}
