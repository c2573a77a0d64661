/*
 * Completes AppLovin setup: once the SDK reports it is initialized, this marks the adapter
 * initialized and starts banner, interstitial, rewarded and native loads, in that order.
 */
package ads.mediation;

import android.util.Log;

import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkConfiguration;

class SdkInitListener implements AppLovinSdk.SdkInitializationListener {
    // hold reference to enclosing adapter
    final AppLovinAdapter outer;

    SdkInitListener(AppLovinAdapter outer) {
        this.outer = outer;
    }

    @Override
    public void onSdkInitialized(AppLovinSdkConfiguration appLovinSdkConfiguration) {
        // Only the consent dialog state is read from the configuration, and only for the debug
        // log.
        if (outer.debug) Log.i("AdManager", "[AppLovin - Init] onSdkInitialized : " +
                appLovinSdkConfiguration.getConsentDialogState());
        outer.initialized = true;
        outer.loadBannerAd();
        outer.loadInterstitialAd();
        outer.loadRewardedAd();
        outer.loadNativeAd();
    }
}
