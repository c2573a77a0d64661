// Stand-in for Google Mobile Ads' interstitial: every load fills; a show opens and closes the ad.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class InterstitialAd {
    private final Handler main = new Handler(Looper.getMainLooper());
    private AdListener listener;
    private boolean loaded;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdRequest request) {
        // Needs a listener set, unlike the SDK.
        main.post(() -> {
            loaded = true;
            listener.onAdLoaded();
        });
    }

    /** True from a fill until the next show. */
    public boolean isLoaded() {
        return loaded;
    }

    public void show() {
        loaded = false;
        main.post(listener::onAdOpened);
        main.post(listener::onAdClosed);
    }
}
