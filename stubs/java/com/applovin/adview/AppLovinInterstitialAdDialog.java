// Stand-in for the AppLovin SDK's interstitial dialog: showing an ad reports it displayed, its
// video played to the end, and hidden, each posted to the main looper.
package com.applovin.adview;

import android.os.Handler;
import android.os.Looper;

import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdClickListener;
import com.applovin.sdk.AppLovinAdDisplayListener;
import com.applovin.sdk.AppLovinAdVideoPlaybackListener;

public class AppLovinInterstitialAdDialog {
    private AppLovinAdDisplayListener displayListener;
    private AppLovinAdVideoPlaybackListener playbackListener;

    public void setAdDisplayListener(AppLovinAdDisplayListener listener) {
        this.displayListener = listener;
    }

    /**
     * This stub drops the click listener, so no click is ever reported. AppLovin's dialog reports
     * a tapped ad to it.
     */
    public void setAdClickListener(AppLovinAdClickListener listener) {
    }

    public void setAdVideoPlaybackListener(AppLovinAdVideoPlaybackListener listener) {
        this.playbackListener = listener;
    }

    public void showAndRender(AppLovinAd ad) {
        Handler main = new Handler(Looper.getMainLooper());
        main.post(() -> displayListener.adDisplayed(ad));
        main.post(() -> playbackListener.videoPlaybackBegan(ad));
        main.post(() -> playbackListener.videoPlaybackEnded(ad, 100, true));
        main.post(() -> displayListener.adHidden(ad));
    }
}
