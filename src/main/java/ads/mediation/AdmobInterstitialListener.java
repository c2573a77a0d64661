/*
 * Tracks AdMob interstitial state for the AdMobAdapter: the loaded and loading flags, plus
 * onDisplayed, onClicked and onHidden on the stored interstitial callback. Closing drops the
 * callback and at once reloads the same interstitialAd object.
 */
package ads.mediation;

import android.util.Log;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;

import org.json.JSONObject;

class AdmobInterstitialListener extends AdListener {


    final AdMobAdapter adapter;

    AdmobInterstitialListener(AdMobAdapter adapter) {
        super();
        this.adapter = adapter;
    }

    @Override
    public void onAdClosed() {
        if (adapter.debug) {
            Log.i("AdManager", "[Admob - InterAd] onAdClosed");
        }
        if (adapter.interstitialCallback != null) {
            adapter.interstitialCallback.onHidden(new JSONObject());
            adapter.interstitialCallback = null;
        }
        adapter.interstitialLoaded = false;
        // Marked as loading before the request on the same ad object; onAdLoaded or
        // onAdFailedToLoad clears it later.
        adapter.interLoading = true;
        adapter.interstitialAd.loadAd(new AdRequest.Builder().build());
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        if (adapter.debug) {
            Log.i("AdManager", "[Admob - InterAd] onAdFailedToLoad Code:"+errorCode);
        }
        adapter.interstitialLoaded = false;
        // Both flags are cleared, so after a failure nothing counts as loaded or in flight.
        adapter.interLoading = false;
    }

    @Override
    public void onAdLeftApplication() {
        if (adapter.debug) {
            Log.i("AdManager", "[Admob - InterAd] onAdLeftApplication");
        }
        if (adapter.interstitialCallback != null) {
            // Leaving the app is what reports the click for interstitials.
            adapter.interstitialCallback.onClicked(new JSONObject());
        }
    }

    @Override
    public void onAdLoaded() {
        if (adapter.debug) {
            Log.i("AdManager", "[Admob - InterAd] onAdLoaded");
        }
        adapter.interstitialLoaded = true;
        adapter.interLoading = false;
    }

    @Override
    public void onAdOpened() {
        if (adapter.debug) {
            Log.i("AdManager", "[Admob - InterAd] onAdOpened");
        }
        if (adapter.interstitialCallback != null) {
            adapter.interstitialCallback.onDisplayed(new JSONObject());
        }
    }
}
