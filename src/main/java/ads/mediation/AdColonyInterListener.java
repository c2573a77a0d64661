/*
 * Mirrors the AdColony interstitial lifecycle onto AdColonyAdapter's shared fields. Fills and
 * misses set interstitialAd, interstitialLoaded and interLoading. Open, click and close go to
 * interstitialCallback. The callback is dropped on close, so a later ad's events reach only the
 * caller that showed that ad, and the close also begins the next load.
 */
package ads.mediation;

import android.util.Log;

import com.adcolony.sdk.AdColonyInterstitial;
import com.adcolony.sdk.AdColonyInterstitialListener;
import com.adcolony.sdk.AdColonyZone;

import org.json.JSONObject;

/**
 * Receives AdColony events for the interstitial zone and keeps the adapter's interstitial state
 * flags in step with them.
 */
class AdColonyInterListener extends AdColonyInterstitialListener {

    final AdColonyAdapter adapter;

    AdColonyInterListener(AdColonyAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onRequestFilled(AdColonyInterstitial ad) {
        if (adapter.debug) {
            Log.i("AdManager", "[AdColony - InterAd] onRequestFilled");
        }
        adapter.interstitialAd = ad;
        // A fill with a null ad counts as not loaded, so a later show finds nothing ready.
        adapter.interstitialLoaded = (ad != null);
        adapter.interLoading = false;
    }

    @Override
    public void onRequestNotFilled(AdColonyZone zone) {
        if (adapter.debug) {
            Log.i("AdManager", "[AdColony - InterAd] onRequestNotFilled");
        }
        adapter.interstitialLoaded = false;
        adapter.interLoading = false;
    }

    @Override
    public void onOpened(AdColonyInterstitial ad) {
        if (adapter.debug) {
            Log.i("AdManager", "[AdColony - InterAd] onOpened");
        }
        if (adapter.interstitialCallback != null) {
            adapter.interstitialCallback.onDisplayed(new JSONObject());
        }
    }

    @Override
    public void onClicked(AdColonyInterstitial ad) {
        if (adapter.debug) {
            Log.i("AdManager", "[AdColony - InterAd] onClicked");
        }
        if (adapter.interstitialCallback != null) {
            adapter.interstitialCallback.onClicked(new JSONObject());
        }
    }

    @Override
    public void onClosed(AdColonyInterstitial ad) {
        if (adapter.debug) {
            Log.i("AdManager", "[AdColony - InterAd] onClosed");
        }
        if (adapter.interstitialCallback != null) {
            adapter.interstitialCallback.onHidden(new JSONObject());
            // Nulling the callback after onHidden means any late event from this ad reports to no
            // one.
            adapter.interstitialCallback = null;
        }
        // The shown ad can't be shown again, so the next one is requested straight away.
        adapter.loadInterstitialAd();
    }

    @Override
    public void onExpiring(AdColonyInterstitial ad) {
        if (adapter.debug) {
            Log.i("AdManager", "[AdColony - InterAd] onExpiring");
        }
        // Expiry only clears the flag; interstitialAd keeps the old object, interLoading is left
        // alone and no new load starts here.
        adapter.interstitialLoaded = false;
    }
}
