/*
 * Receives AppLovin reward validation results for rewarded videos. Only a verified reward changes
 * adapter state, by setting rewardEarned, which VideoDisplayListener reports as Status when the ad
 * closes.
 */
package ads.mediation;

import android.util.Log;

import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdRewardListener;

import java.util.Map;

class VideoRewardListener implements AppLovinAdRewardListener {
    final AppLovinAdapter outer;

    VideoRewardListener(AppLovinAdapter outer) {
        this.outer = outer;
    }

    @Override
    public void userRewardVerified(AppLovinAd appLovinAd, Map<String, String> map) {
        if (outer.debug) Log.i("AdManager", "[AppLovin - VideoAd] userRewardVerified");
        // VideoDisplayListener resets this flag on each display, so the value covers only the
        // current view.
        outer.rewardEarned = true;
    }

    /**
     * Over-quota, rejected, failed-validation and declined outcomes only log. rewardEarned
     * therefore stays false, and Status is reported as false.
     */
    @Override
    public void userOverQuota(AppLovinAd appLovinAd, Map<String, String> map) {
        if (outer.debug) Log.i("AdManager", "[AppLovin - VideoAd] userOverQuota");
    }

    @Override
    public void userRewardRejected(AppLovinAd appLovinAd, Map<String, String> map) {
        if (outer.debug) Log.i("AdManager", "[AppLovin - VideoAd] userRewardRejected");
    }

    @Override
    public void validationRequestFailed(AppLovinAd appLovinAd, int errorCode) {
        if (outer.debug) Log.i("AdManager", "[AppLovin - VideoAd] validationRequestFailed");
    }

    @Override
    public void userDeclinedToViewAd(AppLovinAd appLovinAd) {
        if (outer.debug) Log.i("AdManager", "[AppLovin - VideoAd] userDeclinedToViewAd");
    }
}
