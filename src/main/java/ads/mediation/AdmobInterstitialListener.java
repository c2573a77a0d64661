package ads.mediation;

import android.util.Log;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;

import org.json.JSONObject;

/**
 * Tracks the AdMob interstitial and reloads it each time it is closed, so one ad object is reused
 * for every show.
 */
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
        if (adapter.interCallback != null) {
            adapter.interCallback.onClose(new JSONObject());
            adapter.interCallback = null;
        }
        adapter.interLoaded = false;
        // The flag is set before loadAd so that loadInterstitialAd, which checks it, does not send
        // a second request during the reload.
        adapter.interLoading = true;
        adapter.interstitialAd.loadAd(new AdRequest.Builder().build());
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        if (adapter.debug) {
            Log.i("AdManager", "[Admob - InterAd] onAdFailedToLoad Code:"+errorCode);
        }
        adapter.interLoaded = false;
        adapter.interLoading = false;
    }

    @Override
    public void onAdLeftApplication() {
        if (adapter.debug) {
            Log.i("AdManager", "[Admob - InterAd] onAdLeftApplication");
        }
        if (adapter.interCallback != null) {
            // Leaving the app is reported to the caller as a click.
            adapter.interCallback.onClick(new JSONObject());
        }
    }

    @Override
    public void onAdLoaded() {
        if (adapter.debug) {
            Log.i("AdManager", "[Admob - InterAd] onAdLoaded");
        }
        adapter.interLoaded = true;
        adapter.interLoading = false;
    }

    @Override
    public void onAdOpened() {
        if (adapter.debug) {
            Log.i("AdManager", "[Admob - InterAd] onAdOpened");
        }
        if (adapter.interCallback != null) {
            adapter.interCallback.onShow(new JSONObject());
        }
    }
}
