/*
 * Receives a loaded AdMob unified native ad, stores it on the adapter and clears nativeLoading. If
 * a container was already given, it shows the ad there at once through showNative with the stored
 * callback.
 */
package ads.mediation;

import android.util.Log;

import com.google.android.gms.ads.formats.UnifiedNativeAd;

class AdmobUnifiedNativeListener implements UnifiedNativeAd.OnUnifiedNativeAdLoadedListener {

    final AdMobAdapter adapter;

    AdmobUnifiedNativeListener(AdMobAdapter adapter) {
        this.adapter = adapter;
    }
    @Override public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
        if (adapter.debug) {
            Log.i("AdManager", "[Admob - NativeAd] onUnifiedNativeAdLoaded");
        }
        adapter.nativeLoading = false;
        // A null ad counts as not loaded and is not shown.
        adapter.nativeLoaded = unifiedNativeAd != null;
        adapter.nativeAd = unifiedNativeAd;
        if (adapter.nativeLoaded && adapter.nativeContainer != null) {
            adapter.showNative(adapter.nativeContainer, adapter.nativeCallback);
        }
    }

}
