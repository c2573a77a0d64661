/*
 * Forwards AppLovin rewarded-video clicks to the adapter's video callback as an empty JSON object,
 * leaving the callback set; with no callback, the click is ignored.
 */
package ads.mediation;

import android.util.Log;

import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdClickListener;

import org.json.JSONObject;

class VideoClickListener implements AppLovinAdClickListener {
    final AppLovinAdapter outer;

    VideoClickListener(AppLovinAdapter outer) {
        this.outer = outer;
    }

    @Override
    public void adClicked(AppLovinAd appLovinAd) {
        if (outer.debug) Log.i("AdManager", "[AppLovin - VideoAd] adClicked");
        if (outer.videoCallback != null) outer.videoCallback.onClicked(new JSONObject());
    }
}
