package app.bridge.ads;

import ads.mediation.AdNetwork;
import app.config.AdConfigManager;

import android.app.Activity;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;
import java.util.function.ToIntFunction;

import org.json.JSONObject;

public class AdManager {
    private static AdManager instance;

    /**
     * The list is created with the instance, so addNetwork works from adapter static initializers
     * before any other setup.
     */
    public static AdManager getInstance() {

        if(instance == null) {
            instance = new AdManager();
            instance.networks = new ArrayList<>();
        }

        return instance;
    }

    /**
     * Kept in registration order; first keeps the earlier network when two priorities tie.
     */
    List<AdNetwork> networks;

    public void addNetwork(AdNetwork network) {
        networks.add(network);
    }

    /**
     * Fetches the ad config for every registered network, then starts each one with the activity
     * once the config (from the server, the cache or the bundled file) is applied.
     */
    public void init(final Activity activity, String appKey) {
        // Networks start only inside this callback, so no adapter initializes before its keys are
        // set.
        AdConfigManager.getInstance().fetch(activity, appKey, networks, () -> {
            for (AdNetwork network : networks) {
                network.initialize(activity);
            }
        });
    }

    /**
     * The supported network with the highest priority for a format; null when no network has the
     * format configured (priority 0), and the show then does nothing.
     */
    private AdNetwork first(ToIntFunction<AdNetwork> priority) {
        AdNetwork best = null;
        for (AdNetwork network : networks) {
            int value = priority.applyAsInt(network);
            // Strictly greater, so with priorities 2, 1, 2 the first network with 2 wins.
            if (network.isSupported() && value > 0 && (best == null || value > priority.applyAsInt(best))) {
                best = network;
            }
        }
        return best;
    }

    public void showBanner(AdCallback callback) {
        AdNetwork network = first(n -> n.config.bannerPriority);
        if (network != null) {
            network.showBanner(callback);
        }
    }

    // Every network hides only what it shows, so the hides go to all of them.
    public void hideBanner() {
        for (AdNetwork network : networks) {
            network.hideBanner();
        }
    }

    public void showInterstitial(AdCallback callback) {
        AdNetwork network = first(n -> n.config.interstitialPriority);
        if (network != null) {
            network.showInterstitial(callback);
        }
    }

    public boolean isVideoReady() {
        AdNetwork network = first(n -> n.config.videoPriority);
        // False with no ranked network; otherwise the network's own answer, which for AppLovin can
        // also start a load.
        return network != null && network.isVideoReady();
    }

    public void showRewardedVideo(AdCallback callback) {
        AdNetwork network = first(n -> n.config.videoPriority);
        if (network != null) {
            network.showRewardedVideo(callback);
        }
    }

    public void showNative(ViewGroup container, AdCallback callback) {
        AdNetwork network = first(n -> n.config.nativePriority);
        if (network != null) {
            network.showNative(container, callback);
        }
    }

    public void hideNative() {
        for (AdNetwork network : networks) {
            network.hideNative();
        }
    }

    public void destroy() {
        // Every registered network is released, ranked or not.
        for (AdNetwork network : networks) {
            network.destroy();
        }
    }

    public interface AdCallback {
        /**
         * Events carry a JSONObject; a rewarded video's hidden event carries Status.
         */
        void onDisplayed(JSONObject data);

        void onHidden(JSONObject data);

        void onClicked(JSONObject data);
    }
}
