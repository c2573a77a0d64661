/*
 * Records the AppLovin banner load result in the adapter's flags. If a show was already requested,
 * the banner is shown as soon as the ad arrives.
 */
package ads.mediation;

import android.util.Log;
import android.view.View;

import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdLoadListener;

class BannerLoadListener implements AppLovinAdLoadListener {
    // hold reference to enclosing adapter
    final AppLovinAdapter outer;

    BannerLoadListener(AppLovinAdapter outer) {
        this.outer = outer;
    }

    @Override
    public void adReceived(AppLovinAd appLovinAd) {
        if (outer.debug) Log.i("AdManager", "[AppLovin - BannerAd] adReceived");
        outer.bannerLoaded = true;
        outer.bannerLoading = false;
        // bannerView is read only when bannerRequested is true, and a banner that is already
        // visible is not shown again.
        if (outer.bannerRequested && outer.bannerView.getVisibility() != View.VISIBLE)
            outer.showBanner(outer.bannerCallback);
    }

    @Override
    public void failedToReceiveAd(int errorCode) {
        if (outer.debug) Log.i("AdManager", "[AppLovin - BannerAd] failedToReceiveAd Code:" + errorCode);
        // A failure clears both flags and starts no retry.
        outer.bannerLoaded = false;
        outer.bannerLoading = false;
    }
}
