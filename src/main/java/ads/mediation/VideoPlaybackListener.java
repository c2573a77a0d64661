/*
 * Logs AppLovin rewarded-video playback start and end when debug is on and changes no state. The
 * reward outcome comes from VideoRewardListener, not from fullyWatched or percentViewed.
 */
package ads.mediation;

import android.util.Log;

import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdVideoPlaybackListener;

class VideoPlaybackListener implements AppLovinAdVideoPlaybackListener {
    final AppLovinAdapter outer;

    VideoPlaybackListener(AppLovinAdapter outer) {
        this.outer = outer;
    }

    @Override
    public void videoPlaybackBegan(AppLovinAd appLovinAd) {
        if (outer.debug) Log.i("AdManager", "[AppLovin - VideoAd] videoPlaybackBegan");
    }

    @Override
    public void videoPlaybackEnded(AppLovinAd appLovinAd, double percentViewed, boolean fullyWatched) {
        if (outer.debug) Log.i("AdManager", "[AppLovin - VideoAd] videoPlaybackEnded");
    }
}
