/*
 * Relays AppLovin interstitial display and hide events to the adapter's interstitial callback.
 */
package ads.mediation;

import android.util.Log;

import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdDisplayListener;

import org.json.JSONObject;

class InterstitialDisplayListener implements AppLovinAdDisplayListener {
    final AppLovinAdapter outer;

    InterstitialDisplayListener(AppLovinAdapter outer) {
        this.outer = outer;
    }

    @Override
    public void adDisplayed(AppLovinAd appLovinAd) {
        if (outer.debug) Log.i("AdManager", "[AppLovin - InterAd] adDisplayed");
        if (outer.interstitialCallback != null) outer.interstitialCallback.onDisplayed(new JSONObject());
    }

    @Override
    public void adHidden(AppLovinAd appLovinAd) {
        if (outer.debug) Log.i("AdManager", "[AppLovin - InterAd] adHidden");
        // The callback receives onHidden once and is then cleared.
        if (outer.interstitialCallback != null) {
            outer.interstitialCallback.onHidden(new JSONObject());
            outer.interstitialCallback = null;
        }
        // A new interstitial load starts on every hide, whether or not a callback was set, so the
        // next ad can be ready.
        outer.loadInterstitialAd();
    }
}
