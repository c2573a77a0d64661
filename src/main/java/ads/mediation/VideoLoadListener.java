/*
 * Records the AppLovin rewarded-video load outcome in the adapter's video flags.
 */
package ads.mediation;

import android.util.Log;

import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdLoadListener;

class VideoLoadListener implements AppLovinAdLoadListener {
    final AppLovinAdapter outer;

    VideoLoadListener(AppLovinAdapter outer) {
        this.outer = outer;
    }

    @Override
    public void adReceived(AppLovinAd appLovinAd) {
        if (outer.debug) Log.i("AdManager", "[AppLovin - VideoAd] adReceived");
        outer.videoLoaded = true;
        outer.videoLoading = false;
    }

    @Override
    public void failedToReceiveAd(int errorCode) {
        if (outer.debug) Log.i("AdManager", "[AppLovin - VideoAd] failedToReceiveAd Code:" +
                errorCode);
        outer.videoLoaded = false;
        outer.videoLoading = false;
        // A failed load also clears rewardEarned and starts no retry. Another load needs a later
        // call, such as the one in VideoDisplayListener.adHidden.
        outer.rewardEarned = false;
    }
}
