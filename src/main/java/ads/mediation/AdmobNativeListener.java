/*
 * Handles AdMob native-ad click and failure events: clicks go to the adapter's native callback,
 * and a failed load clears both native flags. Successful loads arrive through
 * AdmobUnifiedNativeListener instead.
 */
package ads.mediation;

import android.util.Log;

import com.google.android.gms.ads.AdListener;

import org.json.JSONObject;

class AdmobNativeListener extends AdListener {

    final AdMobAdapter adapter;

    AdmobNativeListener(AdMobAdapter adapter) {
        super();
        this.adapter = adapter;
    }

    @Override
    public void onAdClicked() {
        if (adapter.debug) {
            Log.i("AdManager", "[Admob - NativeAd] onAdClicked");
        }
        if (adapter.nativeCallback != null) {
            adapter.nativeCallback.onClicked(new JSONObject());
        }
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        if (adapter.debug) {
            Log.i("AdManager", "[Admob - NativeAd] onAdFailedToLoad Code:"+errorCode);
        }
        // Clearing nativeLoading leaves the adapter free to request again.
        adapter.nativeLoading = false;
        adapter.nativeLoaded = false;
    }
}
