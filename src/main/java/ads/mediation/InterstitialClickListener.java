/*
 * Forwards AppLovin interstitial clicks to the adapter's interstitial callback as an empty JSON
 * object, leaving the callback in place.
 */
package ads.mediation;

import android.util.Log;

import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdClickListener;

import org.json.JSONObject;

class InterstitialClickListener implements AppLovinAdClickListener {
    final AppLovinAdapter outer;

    InterstitialClickListener(AppLovinAdapter outer) {
        this.outer = outer;
    }

    @Override
    public void adClicked(AppLovinAd appLovinAd) {
        if (outer.debug) Log.i("AdManager", "[AppLovin - InterAd] adClicked");
        if (outer.interstitialCallback != null) outer.interstitialCallback.onClicked(new JSONObject());
    }
}
