/*
 * Receives AppLovin interstitial playback start and end events and only logs them when debug is
 * on. The percent viewed and fully-watched values are ignored, and no adapter state changes.
 */
package ads.mediation;

import android.util.Log;

import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdVideoPlaybackListener;

class InterstitialPlaybackListener implements AppLovinAdVideoPlaybackListener {
    final AppLovinAdapter outer;

    InterstitialPlaybackListener(AppLovinAdapter outer) {
        this.outer = outer;
    }

    @Override
    public void videoPlaybackBegan(AppLovinAd appLovinAd) {
        if (outer.debug) Log.i("AdManager", "[AppLovin - InterAd] videoPlaybackBegan");
    }

    @Override
    public void videoPlaybackEnded(AppLovinAd appLovinAd, double percentViewed, boolean fullyWatched) {
        if (outer.debug) Log.i("AdManager", "[AppLovin - InterAd] videoPlaybackEnded");
    }
}
