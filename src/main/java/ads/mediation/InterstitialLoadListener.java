/*
 * Records the AppLovin interstitial load outcome in the adapter's flags.
 */
package ads.mediation;

import android.util.Log;

import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdLoadListener;

class InterstitialLoadListener implements AppLovinAdLoadListener {
    final AppLovinAdapter outer;

    InterstitialLoadListener(AppLovinAdapter outer) {
        this.outer = outer;
    }

    @Override
    public void adReceived(AppLovinAd appLovinAd) {
        if (outer.debug) Log.i("AdManager", "[AppLovin - InterAd] adReceived");
        outer.interstitialLoaded = true;
        outer.interLoading = false;
        // The received ad is kept in currentAd, the same field VideoDisplayListener clears when a
        // video ad closes.
        outer.currentAd = appLovinAd;
    }

    @Override
    public void failedToReceiveAd(int errorCode) {
        if (outer.debug) Log.i("AdManager", "[AppLovin - InterAd] failedToReceiveAd Code:" + errorCode);
        // A failure clears both flags and starts no retry.
        outer.interstitialLoaded = false;
        outer.interLoading = false;
    }
}
