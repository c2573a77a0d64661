// Stand-in for the AppLovin SDK's ad service: every request fills, posted to the main looper.
package com.applovin.sdk;

import android.os.Handler;
import android.os.Looper;

public class AppLovinAdService {

    public void loadNextAd(AppLovinAdSize size, AppLovinAdLoadListener listener) {
        AppLovinAd ad = new AppLovinAd();
        new Handler(Looper.getMainLooper()).post(() -> listener.adReceived(ad));
    }
}
