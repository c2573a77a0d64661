/*
 * Relays AppLovin banner display and hide events to the adapter's banner callback as empty JSON
 * objects.
 */
package ads.mediation;

import android.util.Log;

import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdDisplayListener;

import org.json.JSONObject;

class BannerDisplayListener implements AppLovinAdDisplayListener {
    final AppLovinAdapter outer;

    BannerDisplayListener(AppLovinAdapter outer) {
        this.outer = outer;
    }

    @Override
    public void adDisplayed(AppLovinAd appLovinAd) {
        if (outer.debug) Log.i("AdManager", "[AppLovin - BannerAd] adDisplayed");
        if (outer.bannerCallback != null) outer.bannerCallback.onDisplayed(new JSONObject());
    }

    @Override
    public void adHidden(AppLovinAd appLovinAd) {
        if (outer.debug) Log.i("AdManager", "[AppLovin - BannerAd] adHidden");
        // After onHidden the callback is cleared, so later banner events are dropped until another
        // callback is assigned.
        if (outer.bannerCallback != null) {
            outer.bannerCallback.onHidden(new JSONObject());
            outer.bannerCallback = null;
        }
    }
}
