/*
 * Copies the outcome of each AdColony banner request onto its AdColonyAdapter's shared fields and
 * forwards clicks to the adapter's stored banner callback. A fill stores the view and flips the
 * flags from loading to loaded, and a miss clears both. The listener holds no state of its own.
 */
package ads.mediation;

import android.util.Log;

import com.adcolony.sdk.AdColonyAdView;
import com.adcolony.sdk.AdColonyAdViewListener;
import com.adcolony.sdk.AdColonyZone;

import org.json.JSONObject;

/**
 * Receives AdColony banner events, keeps the filled view on the adapter and shows it at once when
 * a banner was asked for before it loaded.
 */
class AdColonyBannerListener extends AdColonyAdViewListener {

    final AdColonyAdapter adapter;

    AdColonyBannerListener(AdColonyAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onRequestFilled(AdColonyAdView ad) {
        if (adapter.debug) {
            Log.i("AdManager", "[AdColony - BannerAd] onRequestFilled");
        }
        adapter.bannerView = ad;
        adapter.bannerLoaded = true;
        adapter.bannerLoading = false;
        // A banner is shown here only if one was asked for while the load was in flight; otherwise
        // the stored view waits for a later showBanner call.
        if (adapter.bannerRequested) {
            adapter.showBanner(adapter.bannerCallback);
        }
    }

    @Override
    public void onRequestNotFilled(AdColonyZone zone) {
        if (adapter.debug) {
            Log.i("AdManager", "[AdColony - BannerAd] onRequestNotFilled");
        }
        adapter.bannerLoaded = false;
        // bannerLoading is cleared on a miss as well as on a fill, so the flag never stays set
        // once a request has ended.
        adapter.bannerLoading = false;
    }

    @Override
    public void onClicked(AdColonyAdView ad) {
        if (adapter.debug) {
            Log.i("AdManager", "[AdColony - BannerAd] onClicked");
        }
        if (adapter.bannerCallback != null) {
            // Every banner click reports an empty JSON object as its payload.
            adapter.bannerCallback.onClicked(new JSONObject());
        }
    }
}
