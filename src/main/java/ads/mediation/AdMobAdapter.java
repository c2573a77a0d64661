/*
 * Adapts the Google Mobile Ads SDK to the app's ad manager for banner, interstitial, rewarded
 * video and native ads. A static block registers an instance with AdManager when the class loads.
 * initialize must then run with a non-empty config.key, because each load method returns at once
 * until initialized is set. Each load method checks its loading flag and a non-empty ad unit id,
 * sets the flags and starts an SDK request whose listener objects report back into this adapter.
 * Show methods store the caller's callback and either display a loaded ad or start a load. Hide
 * methods detach the view, fire onHidden once and begin loading the next ad.
 */
package ads.mediation;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.google.android.gms.ads.reward.RewardedVideoAd;

import org.json.JSONObject;

import app.bridge.ImageShare;
import app.bridge.ads.AdManager;

public class AdMobAdapter extends AdNetwork {
    /**
     * Message code that isVideoReady posts to the handler when no rewarded video is loaded or
     * loading.
     */
    static final int MSG_LOAD_REWARDED = 111;

    /**
     * Obtained from MobileAds in loadRewardedAd; it is null until that runs with a valid key, and
     * null again after destroy.
     */
    private RewardedVideoAd rewardedVideoAd;

    private static final String NETWORK_NAME = "Admob";

    /**
     * Captured in loadBannerAd, the only place bannerView is created. logicalPixelsToPixels reads
     * its density, so it is valid once a banner exists.
     */
    private DisplayMetrics displayMetrics;

    AdView bannerView;

    InterstitialAd interstitialAd;

    static {
        // Runs once, at class load, before any instance method is called.
        AdManager.getInstance().addNetwork(new AdMobAdapter());
    }

    @Override
    public String getName() {
        return NETWORK_NAME;
    }

    @Override
    public boolean isSupported() {
        return true;
    }

    /**
     * Used to know if a video ad is already available; starts loading one if not.
     */
    @Override
    public boolean isVideoReady() {
        if (debug) Log.i("AdManager", "[Admob] isVideoReady:" + videoLoaded);
        if (!initialized) return false;
        // A null instance means no rewarded load was ever set up, so this creates the instance and
        // requests an ad.
        if (rewardedVideoAd == null) loadRewardedAd();
        // If the ad is still neither loaded nor loading (for example after a failed load), a load
        // request is queued on the handler rather than run inline. The return value reflects only
        // the state before that request.
        if (!videoLoaded && !videoLoading) {
            Message m = Message.obtain();
            m.what = MSG_LOAD_REWARDED;
            handler.sendMessage(m);
        }
        return videoLoaded;
    }

    /**
     * Requires rewardedVideoAd to exist already, as loadRewardedAd ensures. The videoLoading check
     * turns repeat calls into no-ops while a request is in flight.
     */
    final void loadRewardedVideo() {
        if (config.videoKey3 != null && !config.videoKey3.isEmpty() && !videoLoading) {
            videoLoaded = false;
            videoLoading = true;
            rewardedVideoAd.loadAd(config.videoKey3, new AdRequest.Builder().build());
        }
    }

    /**
     * Created in initialize; it stays null when initialize returns early for a missing key.
     */
    Handler handler;

    @Override
    public void loadBannerAd() {
        if (!initialized) return;
        if (bannerLoading) return;
        if (debug) Log.i("AdManager", "[Admob] loadBannerAds");
        if (config.bannerKey3 == null || config.bannerKey3.isEmpty()) return;
        // Each load builds a new AdView, replacing the previous reference. The view stays GONE
        // until showBanner attaches it.
        bannerView = new AdView(activity);
        bannerView.setAdUnitId(config.bannerKey3);
        displayMetrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        // The adaptive width is in dp: a screen 1080 px wide at density 2.75 gives 392 dp after
        // the int cast truncates.
        bannerView.setAdSize(
                AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(activity,
                        (int) (displayMetrics.widthPixels / displayMetrics.density)));
        bannerView.setAdListener(new AdmobBannerListener(this));
        bannerView.setVisibility(View.GONE);
        bannerLoaded = false;
        bannerLoading = true;
        bannerView.loadAd(new AdRequest.Builder().build());
    }

    @Override
    public void loadInterstitialAd() {
        if (!initialized) return;
        if (interLoading) return;
        if (debug) Log.i("AdManager", "[Admob] loadInterAds");
        if (config.interstitialKey3 == null || config.interstitialKey3.isEmpty()) return;
        // A fresh InterstitialAd object is built for every load, with its listener set before
        // loadAd is called.
        interstitialAd = new InterstitialAd(activity);
        interstitialAd.setAdUnitId(config.interstitialKey3);
        interstitialAd.setAdListener(new AdmobInterstitialListener(this));
        interLoading = true;
        interstitialAd.loadAd(new AdRequest.Builder().build());
    }

    UnifiedNativeAd nativeAd;

    @Override
    public void loadNativeAd() {
        if (!initialized) return;
        if (nativeLoading) return;
        if (debug) Log.i("AdManager", "[Admob] loadNativeAds");
        if (config.nativeKey3 == null || config.nativeKey3.isEmpty()) return;
        // The previously held native ad is destroyed before a new request, so at most one is held
        // at a time.
        if (nativeAd != null) {
            nativeAd.destroy();
            nativeAd = null;
        }
        nativeLoaded = false;
        nativeLoading = true;
        // The unified-native listener receives the loaded ad itself; the ad listener receives the
        // request's lifecycle events, such as failures.
        new AdLoader.Builder(activity, config.nativeKey3)
                .forUnifiedNativeAd(new AdmobUnifiedNativeListener(this))
                .withAdListener(new AdmobNativeListener(this))
                .build().loadAd(new AdRequest.Builder().build());
    }

    @Override
    public void loadRewardedAd() {
        if (!initialized) return;
        if (videoLoading) return;
        if (debug) Log.i("AdManager", "[Admob] loadRewardAds");
        if (config.videoKey3 == null || config.videoKey3.isEmpty()) return;
        // The instance and listener are fetched and attached on every call. The request itself is
        // delegated to loadRewardedVideo.
        rewardedVideoAd = MobileAds.getRewardedVideoAdInstance(activity);
        rewardedVideoAd.setRewardedVideoAdListener(new AdmobRewardedVideoListener(this));
        loadRewardedVideo();
    }

    @Override
    public void destroy() {
        if (debug) Log.i("AdManager", "[Admob] onDestroy");
        if (bannerView != null) {
            bannerView.destroy();
            bannerView = null;
        }
        if (interstitialAd != null) {
            interstitialAd = null;
        }
        if (rewardedVideoAd != null) {
            rewardedVideoAd.destroy(activity);
            rewardedVideoAd = null;
        }
        if (nativeAd != null) {
            nativeAd.destroy();
            nativeAd = null;
        }
    }

    @Override
    public void hideBanner() {
        if (debug) Log.i("AdManager", "[Admob] hideBanner");
        bannerRequested = false;
        // bannerRequested is cleared even when no banner is visible. Only a visible banner is
        // detached and hidden.
        if (bannerView != null && bannerView.getVisibility() == View.VISIBLE) {
            ImageShare.removeFromParent(bannerView);
            bannerView.setVisibility(View.GONE);
            if (bannerCallback != null) {
                bannerCallback.onHidden(new JSONObject());
                // The callback is dropped after onHidden, so the same caller is not notified
                // twice.
                bannerCallback = null;
            }
            // A new ad is requested into the same AdView, so a banner can be ready for the next
            // showBanner.
            bannerLoaded = false;
            bannerLoading = true;
            bannerView.loadAd(new AdRequest.Builder().build());
        }
    }

    @Override
    public void showRewardedVideo(AdManager.AdCallback callback) {
        if (debug) Log.i("AdManager", "[Admob] showVideo");
        videoCallback = callback;
        if (rewardedVideoAd != null) {
            // rewardEarned is reset right before showing, so the result covers only this viewing.
            if (rewardedVideoAd.isLoaded()) {
                rewardEarned = false;
                rewardedVideoAd.show();
            } else {
                // When no ad is loaded yet, a new request starts directly and sets the loading
                // flags itself. The callback remains stored.
                videoLoaded = false;
                videoLoading = true;
                rewardedVideoAd.loadAd(config.videoKey3, new AdRequest.Builder().build());
            }
        } else {
            // With no instance yet, loadRewardedAd creates one and starts loading; nothing is
            // shown in this call.
            loadRewardedAd();
        }
    }

    /**
     * Set by showNative, even before an ad is available, and cleared by hideNative.
     */
    ViewGroup nativeContainer;

    @Override
    public void hideNative() {
        if (debug) Log.i("AdManager", "[Admob] hideNative");
        // Acts only when showNative stored a container. After clearing the views and notifying the
        // caller once, it loads a new native ad.
        if (nativeContainer != null) {
            nativeContainer.setVisibility(View.GONE);
            nativeContainer.removeAllViews();
            ImageShare.removeFromParent(nativeContainer);
            nativeContainer = null;
            if (nativeCallback != null) {
                nativeCallback.onHidden(new JSONObject());
                nativeCallback = null;
            }
            loadNativeAd();
        }
    }

    @Override
    public void initialize(Activity activity) {
        super.initialize(activity);
        if (debug) Log.i("AdManager", "[Admob] Init Ad - " + config.toString());
        // Without an app key, initialized stays false and handler stays null, so each load method
        // returns immediately.
        if (config.key == null || config.key.isEmpty()) return;
        MobileAds.initialize(activity, config.key);
        handler = new RewardHandler(this);
        initialized = true;
    }

    @Override
    public void showBanner(AdManager.AdCallback callback) {
        if (debug) Log.i("AdManager", "[Admob] showBanner");
        bannerRequested = true;
        bannerCallback = callback;
        // The view is first removed from any parent, because addContentView fails for a view that
        // already has one. The height converts the ad size from dp to pixels, and the banner is
        // pinned to bottom centre.
        if (bannerView != null) {
            ImageShare.removeFromParent(bannerView);
            int actualHeightInPixels = logicalPixelsToPixels(bannerView.getAdSize().getHeight());
            FrameLayout.LayoutParams layoutParams =
                    new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                            actualHeightInPixels);
            layoutParams.gravity = Gravity.BOTTOM | Gravity.CENTER;
            activity.addContentView(bannerView, layoutParams);
            bannerView.setVisibility(View.VISIBLE);
            if (bannerCallback != null) bannerCallback.onDisplayed(new JSONObject());
        } else {
            // With no banner yet, a load is started and nothing is displayed in this call.
            loadBannerAd();
        }
    }

    @Override
    public void showInterstitial(AdManager.AdCallback callback) {
        if (debug) Log.i("AdManager", "[Admob] showInter");
        interstitialCallback = callback;
        if (interstitialAd != null) {
            // A loaded ad is shown; otherwise a new request is made on the same object, setting
            // interLoading directly.
            if (interstitialAd.isLoaded()) interstitialAd.show();
            else {
                interLoading = true;
                interstitialAd.loadAd(new AdRequest.Builder().build());
            }
        } else {
            loadInterstitialAd();
        }
    }

    private int logicalPixelsToPixels(int logicalPixels) {
        // Scales the dp height by density: 50 dp at 2.75 gives 137 px, since the cast truncates.
        return (int) (logicalPixels * displayMetrics.density);
    }

    @Override
    public void showNative(ViewGroup container, AdManager.AdCallback callback) {
        if (debug) Log.i("AdManager", "[Admob] showNative");
        nativeContainer = container;
        nativeCallback = callback;
        // With no native ad, only a load is started; the container and callback stay stored.
        if (nativeAd == null) {
            loadNativeAd();
            return;
        }
        try {
            nativeContainer.removeAllViews();
            nativeContainer.setVisibility(View.VISIBLE);
            UnifiedNativeAdView adView = new UnifiedNativeAdView(activity);
            ImageView imageView = new ImageView(activity);
            // The first image is preferred and the icon is the fallback. With neither, the
            // ImageView stays empty.
            if (nativeAd.getImages().size() > 0)
                imageView.setImageDrawable(nativeAd.getImages().get(0).getDrawable());
            else if (nativeAd.getIcon() != null)
                imageView.setImageDrawable(nativeAd.getIcon().getDrawable());
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            FrameLayout.LayoutParams layoutParamsImage =
                    new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                            FrameLayout.LayoutParams.MATCH_PARENT);
            layoutParamsImage.gravity = Gravity.CENTER;
            adView.addView(imageView, layoutParamsImage);
            adView.setImageView(imageView);

            // Children are added in order, so the MediaView sits above the image and the text sits
            // above both, each filling the frame.
            MediaView mediaView = new MediaView(activity);
            adView.addView(mediaView, layoutParamsImage);
            adView.setMediaView(mediaView);
            TextView body = new TextView(activity);
            // The headline text goes into the view registered as the body view, drawn at bottom
            // centre.
            body.setText(nativeAd.getHeadline());
            body.setBackgroundColor(Color.TRANSPARENT);
            body.setGravity(Gravity.BOTTOM | Gravity.CENTER);
            FrameLayout.LayoutParams layoutParamsBody =
                    new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                            FrameLayout.LayoutParams.MATCH_PARENT);
            layoutParamsBody.gravity = Gravity.CENTER;
            adView.addView(body, layoutParamsBody);
            adView.setBodyView(body);
            FrameLayout.LayoutParams layoutParams =
                    new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                            FrameLayout.LayoutParams.MATCH_PARENT);
            layoutParams.gravity = Gravity.CENTER;
            // The ad is registered with the view only after every asset view is assigned.
            adView.setNativeAd(nativeAd);
            nativeContainer.addView(adView, layoutParams);
            if (nativeCallback != null) nativeCallback.onDisplayed(new JSONObject());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
