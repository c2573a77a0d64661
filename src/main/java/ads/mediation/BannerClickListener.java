/*
 * Forwards AppLovin banner clicks to the adapter's current banner callback as an empty JSON
 * object; with no callback set, the click is ignored.
 */
package ads.mediation;

import android.util.Log;

import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdClickListener;

import org.json.JSONObject;

class BannerClickListener implements AppLovinAdClickListener {
    final AppLovinAdapter outer;

    BannerClickListener(AppLovinAdapter outer) {
        this.outer = outer;
    }

    @Override
    public void adClicked(AppLovinAd appLovinAd) {
        if (outer.debug) Log.i("AdManager", "[AppLovin - BannerAd] adClicked");
        if (outer.bannerCallback != null) outer.bannerCallback.onClicked(new JSONObject());
    }
}
