/*
 * Drives AppLovin's formats through the shared AdNetwork flags. Each load sets its loading flag
 * and hands the SDK a listener object bound to this adapter, and that listener writes the result
 * back to the adapter's fields. A banner asked for early appears once its load completes, but an
 * interstitial or video shown before it has loaded only starts a load. The static block registers
 * an instance with AdManager when the class loads, and initialize must run before any load does
 * anything.
 */
package ads.mediation;

import android.app.Activity;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.applovin.adview.AppLovinAdView;
import com.applovin.adview.AppLovinIncentivizedInterstitial;
import com.applovin.adview.AppLovinInterstitialAd;
import com.applovin.adview.AppLovinInterstitialAdDialog;
import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdSize;
import com.applovin.sdk.AppLovinSdk;

import app.bridge.ImageShare;
import app.bridge.ads.AdManager;

/**
 * Mediation adapter for AppLovin: banner, interstitial and rewarded ads from one SDK key, and
 * nothing at all until the SDK reports it is initialized.
 */
public class AppLovinAdapter extends AdNetwork {
    private static final String NETWORK_NAME = "AppLovin";

    private AppLovinSdk sdk;

    AppLovinAdView bannerView;

    AppLovinAd currentAd;

    private AppLovinIncentivizedInterstitial incentivizedInterstitial;

    static {
        // Runs once when the class is loaded, so the adapter joins AdManager's list only after
        // something references this class.
        AdManager.getInstance().addNetwork(new AppLovinAdapter());
    }

    @Override
    public String getName() {
        return NETWORK_NAME;
    }

    @Override
    public boolean isSupported() {
        return true;
    }

    @Override
    public void initialize(Activity activity) {
        super.initialize(activity);
        if (debug) Log.i("AdManager", "[AppLovin] Init Ad - " + config.toString());
        // Without an SDK key the SDK is never started, so initialized stays false and every load
        // returns early; SdkInitListener sets it and starts the loads.
        if (config.key == null || config.key.isEmpty()) return;
        sdk = AppLovinSdk.getInstance(config.key, activity);
        sdk.initializeSdk(new SdkInitListener(this));
    }

    @Override
    public boolean isVideoReady() {
        if (debug) Log.i("AdManager", "[AppLovin] isVideoReady:" + videoLoaded);
        if (!initialized) return false;
        // Asking whether a video is ready also starts a load when none is held or pending, so
        // polling this method is how a new video arrives after a show has used the last one.
        if (!videoLoaded && !videoLoading) loadRewardedAd();
        return videoLoaded;
    }

    @Override
    public void loadBannerAd() {
        // The loading flag stops repeated calls from starting a second request on the same view;
        // the listeners must clear it before another load can run.
        if (!initialized || bannerLoading) return;
        if (debug) Log.i("AdManager", "[AppLovin] loadBannerAds");
        // The view is built once and reused for every later load; destroy nulls it, so the next
        // load builds a fresh one.
        if (bannerView == null) {
            bannerView = new AppLovinAdView(sdk, AppLovinAdSize.BANNER, activity);
            bannerView.setAdLoadListener(new BannerLoadListener(this));
            bannerView.setAdDisplayListener(new BannerDisplayListener(this));
            bannerView.setAdClickListener(new BannerClickListener(this));
            // The view stays GONE until showBanner attaches it and makes it visible.
            bannerView.setVisibility(View.GONE);
        }
        bannerLoaded = false;
        bannerLoading = true;
        bannerView.loadNextAd();
    }

    @Override
    public void loadInterstitialAd() {
        if (!initialized || interLoading) return;
        if (debug) Log.i("AdManager", "[AppLovin] loadInterAds");
        interstitialLoaded = false;
        interLoading = true;
        // showInterstitial plays only when interstitialLoaded is true and currentAd is non-null,
        // and this load's listener must supply both.
        sdk.getAdService().loadNextAd(AppLovinAdSize.INTERSTITIAL, new InterstitialLoadListener(this));
    }

    @Override
    public void loadRewardedAd() {
        if (!initialized || videoLoading) return;
        if (debug) Log.i("AdManager", "[AppLovin] loadRewardAds");
        // One incentivized interstitial is created lazily and preloaded again for each new video.
        if (incentivizedInterstitial == null) incentivizedInterstitial = AppLovinIncentivizedInterstitial.create(sdk);
        videoLoaded = false;
        videoLoading = true;
        incentivizedInterstitial.preload(new VideoLoadListener(this));
    }

    @Override
    public void showBanner(AdManager.AdCallback callback) {
        if (debug) Log.i("AdManager", "[AppLovin] showBanner");
        bannerRequested = true;
        bannerCallback = callback;
        // Without a loaded banner the callback is still stored and bannerRequested stays set, so
        // the ad's arrival completes this request.
        if (bannerView != null && bannerLoaded) {
            // Detaching first prevents adding a view that still has a parent, which Android
            // rejects, when showBanner runs twice.
            ImageShare.removeFromParent(bannerView);
            FrameLayout.LayoutParams fp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // The banner spans the full width, wraps its height and is pinned to the bottom centre
            // of the content frame.
            fp.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
            // The view reports displayed to BannerDisplayListener once it is attached.
            activity.addContentView(bannerView, fp);
            bannerView.setVisibility(View.VISIBLE);
        } else {
            // BannerLoadListener shows it once it arrives, since bannerRequested is set.
            loadBannerAd();
        }
    }

    @Override
    public void hideBanner() {
        if (debug) Log.i("AdManager", "[AppLovin] hideBanner");
        bannerRequested = false;
        // Only a visible banner is detached and replaced; a hide with nothing shown only cancels a
        // pending request by clearing bannerRequested.
        if (bannerView != null && bannerView.getVisibility() == View.VISIBLE) {
            // Detaching the view reports hidden to BannerDisplayListener.
            ImageShare.removeFromParent(bannerView);
            bannerView.setVisibility(View.GONE);
            // The detached ad is not reused. A fresh load begins, and with bannerRequested now
            // false it waits for the next showBanner instead of appearing.
            loadBannerAd();
        }
    }

    @Override
    public void showInterstitial(AdManager.AdCallback callback) {
        if (debug) Log.i("AdManager", "[AppLovin] showInter");
        interstitialCallback = callback;
        if (interstitialLoaded && currentAd != null) {
            // The flag is cleared before showing, so a second show during playback starts a load
            // rather than rendering the same ad again.
            interstitialLoaded = false;
            AppLovinInterstitialAdDialog dialog = AppLovinInterstitialAd.create(sdk, activity);
            dialog.setAdDisplayListener(new InterstitialDisplayListener(this));
            dialog.setAdClickListener(new InterstitialClickListener(this));
            dialog.setAdVideoPlaybackListener(new InterstitialPlaybackListener(this));
            dialog.showAndRender(currentAd);
        } else {
            loadInterstitialAd();
        }
    }

    @Override
    public void showRewardedVideo(AdManager.AdCallback callback) {
        if (debug) Log.i("AdManager", "[AppLovin] showVideo");
        videoCallback = callback;
        if (videoLoaded) {
            // Cleared before the show, so the used video never plays twice; the next one comes
            // from isVideoReady or a later show.
            videoLoaded = false;
            incentivizedInterstitial.show(activity, new VideoRewardListener(this),
                    new VideoPlaybackListener(this), new VideoDisplayListener(this),
                    new VideoClickListener(this));
        } else {
            loadRewardedAd();
        }
    }

    @Override
    public void destroy() {
        if (debug) Log.i("AdManager", "[AppLovin] onDestroy");
        if (bannerView != null) {
            bannerView.destroy();
            bannerView = null;
        }
        // The loaded interstitial is dropped; the rewarded loader has nothing to release.
        currentAd = null;
    }
}
