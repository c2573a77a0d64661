// Stand-in for the AdColony SDK's full-screen ad: it shows once; a show opens the ad, rewards it
// to the kept reward listener if any, and closes it, each event posted to the main looper.
package com.adcolony.sdk;

import android.os.Handler;
import android.os.Looper;

public class AdColonyInterstitial {
    private final AdColonyInterstitialListener listener;
    private boolean shown;

    AdColonyInterstitial(AdColonyInterstitialListener listener) {
        this.listener = listener;
    }

    public void show() {
        if (shown) {
            return;
        }
        shown = true;
        Handler main = new Handler(Looper.getMainLooper());
        main.post(() -> listener.onOpened(this));
        AdColonyRewardListener rewardListener = AdColony.rewardListener;
        if (rewardListener != null) main.post(() -> rewardListener.onReward(new AdColonyReward(true)));
        main.post(() -> listener.onClosed(this));
    }

    public void destroy() {
    }
}
