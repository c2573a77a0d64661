/*
 * Bridges AppLovin rewarded-video display and hide events to the adapter's video callback and
 * reports whether a reward was earned.
 */
package ads.mediation;

import android.util.Log;

import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdDisplayListener;

import org.json.JSONObject;

class VideoDisplayListener implements AppLovinAdDisplayListener {

    final AppLovinAdapter outer;

    VideoDisplayListener(AppLovinAdapter outer) {
        this.outer = outer;
    }

    @Override
    public void adDisplayed(AppLovinAd appLovinAd) {
        if (outer.debug) Log.i("AdManager", "[AppLovin - VideoAd] adDisplayed");
        // The flag is reset on display, so only a reward verified during this viewing counts.
        outer.rewardEarned = false;
        if (outer.videoCallback != null) outer.videoCallback.onDisplayed(new JSONObject());
    }

    @Override
    public void adHidden(AppLovinAd appLovinAd) {
        if (outer.debug) Log.i("AdManager", "[AppLovin - VideoAd] adHidden");
        if (outer.videoCallback != null) {
            // Status carries rewardEarned, which VideoRewardListener sets on a verified reward: a
            // verified view yields {"Status":true}, otherwise false. If put throws, the callback
            // still receives the object, left empty.
            JSONObject result = new JSONObject();
            try {
                result.put("Status", outer.rewardEarned);
            } catch (Exception e) {
                e.printStackTrace();
            }
            outer.videoCallback.onHidden(result);
            outer.videoCallback = null;
        }
        // currentAd is cleared and the next rewarded ad is requested even when no callback was
        // set.
        outer.currentAd = null;
        outer.loadRewardedAd();
    }
}
