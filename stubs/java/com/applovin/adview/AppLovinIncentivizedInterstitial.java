// Stand-in for the AppLovin SDK's rewarded ad: a preload fills; a show plays the video to the end
// and verifies its reward, each event posted to the main looper.
package com.applovin.adview;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdClickListener;
import com.applovin.sdk.AppLovinAdDisplayListener;
import com.applovin.sdk.AppLovinAdLoadListener;
import com.applovin.sdk.AppLovinAdRewardListener;
import com.applovin.sdk.AppLovinAdVideoPlaybackListener;
import com.applovin.sdk.AppLovinSdk;

import java.util.Collections;

public class AppLovinIncentivizedInterstitial {
    private final Handler main = new Handler(Looper.getMainLooper());
    private AppLovinAd ad;

    public static AppLovinIncentivizedInterstitial create(AppLovinSdk sdk) {
        return new AppLovinIncentivizedInterstitial();
    }

    public void preload(AppLovinAdLoadListener listener) {
        AppLovinAd next = new AppLovinAd();
        main.post(() -> {
            ad = next;
            listener.adReceived(next);
        });
    }

    public void show(Context context, AppLovinAdRewardListener rewardListener,
                     AppLovinAdVideoPlaybackListener playbackListener,
                     AppLovinAdDisplayListener displayListener, AppLovinAdClickListener clickListener) {
        AppLovinAd shown = ad;
        ad = null;
        main.post(() -> displayListener.adDisplayed(shown));
        main.post(() -> playbackListener.videoPlaybackBegan(shown));
        main.post(() -> rewardListener.userRewardVerified(shown, Collections.emptyMap()));
        // The percent viewed and fully-watched flag are fixed at 100 and true here, whereas the
        // real SDK reports how much the user actually watched.
        main.post(() -> playbackListener.videoPlaybackEnded(shown, 100, true));
        main.post(() -> displayListener.adHidden(shown));
    }
}
