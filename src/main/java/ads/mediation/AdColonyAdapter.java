/*
 * Connects the AdColony SDK to the shared ad manager, which it joins through a static block when
 * the class loads. initialize must run first: it configures the SDK with the app key and the three
 * zone keys and sets initialized, and until then every load method returns early. Each load clears
 * its loaded flag, sets a loading flag that blocks repeat requests, and hands the request to a
 * listener object that later stores the ad and updates the flags. The show methods keep the
 * caller's callback in shared fields that those listeners fire, and start a load when nothing is
 * ready.
 */
package ads.mediation;

import android.app.Activity;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import app.bridge.ImageShare;

import com.adcolony.sdk.AdColony;
import com.adcolony.sdk.AdColonyAdSize;
import com.adcolony.sdk.AdColonyAdView;
import com.adcolony.sdk.AdColonyAppOptions;
import com.adcolony.sdk.AdColonyInterstitial;

import org.json.JSONObject;

import app.bridge.ads.AdManager;

public class AdColonyAdapter extends AdNetwork {

	private static final String NETWORK_NAME = "AdColony";

	// Registers this network with the ad manager when the class is loaded
	static {
		AdManager.getInstance().addNetwork(new AdColonyAdapter());
	}


	public AdColonyAdapter() {
	}

	AdColonyInterstitial interstitialAd;
	/**
	 * Set by AdColonyVideoListener.onRequestFilled, which also sets videoLoaded from it;
	 * showRewardedVideo and isVideoReady check both.
	 */
	AdColonyInterstitial rewardedAd;
	AdColonyAdView bannerView;

	@Override
	public void initialize(Activity activity) {
		super.initialize(activity);
		if (debug) Log.i("AdManager", "[AdColony] Init Ad - "+config.toString());

		// Without an app key the SDK is never configured and initialized stays false, so every
		// load method returns at once and isVideoReady answers false.
		if (config.key != null && !config.key.isEmpty()) {
			AdColonyAppOptions colonyAppOptions = new AdColonyAppOptions()
					.setGDPRConsentString("1").setGDPRRequired(true).setKeepScreenOn(true);
			// The load methods check these same zone keys again and skip the request when a key is
			// null or empty.
			AdColony.configure(activity, colonyAppOptions, config.key, config.bannerKey3, config.interstitialKey3, config.videoKey3);
			initialized = true;
		}
	}


	@Override
	public void showBanner(AdManager.AdCallback callback) {
		if (debug) Log.i("AdManager", "[AdColony] showBanner");
		bannerRequested = true;
		bannerCallback = callback;
		if (bannerView != null) {
			ImageShare.removeFromParent(bannerView);
			// The view is moved from any current parent into the activity content, full width at
			// the bottom, and reported with onDisplayed at once.
			FrameLayout.LayoutParams fp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
			fp.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
			activity.addContentView(bannerView, fp);
			bannerView.setVisibility(View.VISIBLE);
			if (bannerCallback != null) {
				bannerCallback.onDisplayed(new JSONObject());
			}
		} else {
			// The banner listener decides whether to show the view once it loads. bannerRequested,
			// set above, records that it was asked for.
			loadBannerAd();
		}
	}

	@Override
	public void hideBanner() {
		if (debug) Log.i("AdManager", "[AdColony] hideBanner");
		bannerRequested = false;
		// Only a visible banner is hidden; hiding one that is already hidden fires no onHidden and
		// starts no reload.
		if (bannerView != null && bannerView.getVisibility() == View.VISIBLE) {
			ImageShare.removeFromParent(bannerView);
			bannerView.setVisibility(View.GONE);
			if (bannerCallback != null) {
				bannerCallback.onHidden(new JSONObject());
				bannerCallback = null;
			}
			// loadBannerAd destroys this view and sets bannerView to null, so a later showBanner
			// takes the load path until a new view arrives.
			loadBannerAd();
		}
	}

	@Override
	public void showInterstitial(AdManager.AdCallback callback) {
		if (debug) Log.i("AdManager", "[AdColony] showInter");
		interstitialCallback = callback;
		// A non-null interstitialAd is shown without checking interstitialLoaded; when it is null
		// only a load starts, and the callback stays stored.
		if (interstitialAd != null) {
			interstitialAd.show();
		} else {
			loadInterstitialAd();
		}
	}

	@Override
	public void showRewardedVideo(AdManager.AdCallback callback) {
		if (debug) Log.i("AdManager", "[AdColony] showVideo");
		videoCallback = callback;
		// An ad already shown or expired can't be shown again, so only a loaded one is.
		if (rewardedAd != null && videoLoaded) {
			// Cleared before showing so a reward from an earlier viewing is not reported when this
			// one closes.
			rewardEarned = false;
			rewardedAd.show();
		} else {
			// This call does not show anything. It only starts a load, so the caller has to call
			// showRewardedVideo again after the ad is ready.
			loadRewardedAd();
		}
	}

	@Override
	public boolean isSupported() {
		return true;
	}

	@Override
	public boolean isVideoReady() {
		if (debug) Log.i("AdManager", "[AdColony] isVideoReady:"+videoLoaded);
		if (!initialized) {
			return false;
		}
		// A load starts when there is no ad, or when none is loaded and none is in flight, as
		// after onExpiring; a call made before the fill still returns false.
		if (rewardedAd == null || (!videoLoaded && !videoLoading)) {
			loadRewardedAd();
		}
		return videoLoaded;
	}

	@Override
	public void loadBannerAd() {
		if (!initialized || bannerLoading) {
			return;
		}
		if (debug) Log.i("AdManager", "[AdColony] loadBannerAds");

		if (config.bannerKey3 != null && !config.bannerKey3.isEmpty()) {
			if (bannerView != null) {
				bannerView.destroy();
				bannerView = null;
			}
			// While bannerLoading is set, repeat calls return at the guard above.
			bannerLoading = true;
			bannerLoaded = false;
			AdColony.requestAdView(config.bannerKey3, new AdColonyBannerListener(this), AdColonyAdSize.BANNER);
		}
	}

	@Override
	public void loadInterstitialAd() {
		if (!initialized || interLoading) {
			return;
		}
		if (debug) Log.i("AdManager", "[AdColony] loadInterAds");

		if (config.interstitialKey3 != null && !config.interstitialKey3.isEmpty()) {
			if (interstitialAd != null) {
				interstitialAd.destroy();
				interstitialAd = null;
			}
			interLoading = true;
			interstitialLoaded = false;
			AdColony.requestInterstitial(config.interstitialKey3, new AdColonyInterListener(this));
		}
	}

	@Override
	public void loadRewardedAd() {
		if (!initialized || videoLoading) {
			return;
		}
		if (debug) Log.i("AdManager", "[AdColony] loadRewardAds");

		if (config.videoKey3 != null && !config.videoKey3.isEmpty()) {
			// The reward listener is set again on each rewarded load, before the request.
			AdColony.setRewardListener(new AdColonyRewardListener(this));
			videoLoading = true;
			videoLoaded = false;
			// Rewarded ads go through the interstitial request with the video zone key and their
			// own listener.
			AdColony.requestInterstitial(config.videoKey3, new AdColonyVideoListener(this));
		}
	}

	@Override
	public void destroy() {
		if (debug) Log.i("AdManager", "[AdColony] onDestroy");
		if (bannerView != null) {
			bannerView.destroy();
		}
		if (interstitialAd != null) {
			interstitialAd.destroy();
		}
	}

	@Override
	public String getName() {
		return NETWORK_NAME;
	}
}
