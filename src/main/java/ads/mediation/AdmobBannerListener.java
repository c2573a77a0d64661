/*
 * Forwards AdMob banner events to the AdMobAdapter's shared banner fields and callback. Load
 * results set bannerLoaded and clear bannerLoading. A successful load either reports a new display
 * for a banner that is already visible or, if the banner was requested but is not visible, calls
 * showBanner to place it.
 */
package ads.mediation;

import android.util.Log;
import android.view.View;

import com.google.android.gms.ads.AdListener;

import org.json.JSONObject;

class AdmobBannerListener extends AdListener {

    final AdMobAdapter adapter;

    AdmobBannerListener(AdMobAdapter adapter) {
        super();
        this.adapter = adapter;
    }

    @Override
    public void onAdClosed() {
        if (adapter.debug) {
            Log.i("AdManager", "[Admob - BannerAd] onAdClosed");
        }
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        if (adapter.debug) {
            Log.i("AdManager", "[Admob - BannerAd] onAdFailedToLoad Code:"+errorCode);
        }
        adapter.bannerLoaded = false;
        // Clearing bannerLoading lets the next load call retry after a failure.
        adapter.bannerLoading = false;
    }

    @Override
    public void onAdLeftApplication() {
        if (adapter.debug) {
            Log.i("AdManager", "[Admob - BannerAd] onAdLeftApplication");
        }
    }

    @Override
    public void onAdLoaded() {
        if (adapter.debug) {
            Log.i("AdManager", "[Admob - BannerAd] onAdLoaded");
        }
        adapter.bannerLoaded = true;
        adapter.bannerLoading = false;
        // A banner already on screen that loads again is displayed anew; showBanner below reports
        // the first display itself.
        if (adapter.bannerRequested && adapter.bannerCallback != null && adapter.bannerView.getVisibility() == View.VISIBLE) {
            adapter.bannerCallback.onDisplayed(new JSONObject());
        }
        // bannerView is read without a null check, so the view must exist before this event fires.
        if (adapter.bannerRequested && adapter.bannerView.getVisibility() != View.VISIBLE) {
            adapter.showBanner(adapter.bannerCallback);
        }

    }

    @Override
    public void onAdOpened() {
        if (adapter.debug) {
            Log.i("AdManager", "[Admob - BannerAd] onAdOpened");
        }
        if (adapter.bannerCallback != null) {
            // For banners, onAdOpened is what reports the click.
            adapter.bannerCallback.onClicked(new JSONObject());
        }
    }
}
