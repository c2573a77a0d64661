/*
 * Holds the state each adapter shares with its listener classes: loaded, loading and requested
 * flags per format, the callback from each format's last show, and whether the SDK has started.
 * Every operation here does nothing and isSupported returns false, so AdManager.first never picks
 * a bare AdNetwork. Subclasses override only the formats they serve.
 */
package ads.mediation;

import app.bridge.ads.AdManager;

import android.app.Activity;
import android.view.ViewGroup;

/**
 * Default network with no behavior; adapters override the loads and shows of the formats they
 * have, and AdConfigManager fills config before initialize runs.
 */
public class AdNetwork {
    protected boolean debug = false;
    /**
     * AppLovinAdapter's loads return early until this is set, and its isVideoReady returns false.
     */
    protected boolean initialized = false;
    protected Activity activity;
    public final NetworkConfig config = new NetworkConfig();

    protected boolean bannerLoaded = false;
    protected boolean bannerLoading = false;
    /**
     * Records that a banner should appear as soon as the pending load fills; AppLovin's hideBanner
     * clears it.
     */
    protected boolean bannerRequested = false;
    protected boolean interstitialLoaded = false;
    protected boolean interLoading = false;
    protected boolean videoLoaded = false;
    protected boolean videoLoading = false;
    protected boolean nativeLoaded = false;
    protected boolean nativeLoading = false;
    protected boolean rewardEarned = false;

    protected AdManager.AdCallback bannerCallback;
    protected AdManager.AdCallback interstitialCallback;
    protected AdManager.AdCallback videoCallback;
    protected AdManager.AdCallback nativeCallback;

    public String getName() {
        return "Base";
    }

    public boolean isSupported() {
        return false;
    }

    public boolean isVideoReady() {
        return false;
    }

    /**
     * Overrides call this first so that activity is stored before any SDK setup uses it.
     */
    public void initialize(Activity activity) {
        this.activity = activity;
    }

    public void loadBannerAd() {

    }

    public void loadInterstitialAd() {

    }

    public void loadRewardedAd() {

    }

    public void loadNativeAd() {

    }

    public void showBanner(AdManager.AdCallback callback) {

    }

    public void hideBanner() {

    }

    public void showInterstitial(AdManager.AdCallback callback) {

    }

    public void showRewardedVideo(AdManager.AdCallback callback) {

    }

    public void showNative(ViewGroup container, AdManager.AdCallback callback) {

    }

    public void hideNative() {

    }

    public void destroy() {

    }
}
