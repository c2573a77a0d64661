// Stand-in for the AdColony SDK (not served as a plain jar): every request fills, save a full-screen
// request for a zone that configure wasn't given, and events are posted to the main looper, as the
// real SDK delivers them. No ad service is reached.
package com.adcolony.sdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import java.util.Arrays;
import java.util.List;

public class AdColony {
    private static Activity activity;
    private static List<String> zoneIds;
    static AdColonyRewardListener rewardListener;

    public static void configure(Activity activity, AdColonyAppOptions options, String appId, String... zoneIds) {
        AdColony.activity = activity;
        AdColony.zoneIds = Arrays.asList(zoneIds);
    }

    public static void requestAdView(String zoneId, AdColonyAdViewListener listener, AdColonyAdSize size) {
        AdColonyAdView view = new AdColonyAdView(activity, listener);
        new Handler(Looper.getMainLooper()).post(() -> listener.onRequestFilled(view));
    }

    public static void requestInterstitial(String zoneId, AdColonyInterstitialListener listener) {
        if (!zoneIds.contains(zoneId)) {
            new Handler(Looper.getMainLooper()).post(() -> listener.onRequestNotFilled(new AdColonyZone()));
            return;
        }
        AdColonyInterstitial ad = new AdColonyInterstitial(listener);
        new Handler(Looper.getMainLooper()).post(() -> listener.onRequestFilled(ad));
    }

    public static void setRewardListener(AdColonyRewardListener listener) {
        rewardListener = listener;
    }
}
