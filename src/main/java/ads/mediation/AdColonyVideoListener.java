/*
 * Receives AdColony events for the rewarded-video zone and writes them into the adapter's shared
 * fields. onRequestFilled stores the ad and marks it loaded, the not-filled and expiring events
 * clear the loaded state, and opening and closing forward onDisplayed and onHidden to the stored
 * video callback. On close the callback gets the reward flag and is dropped, and a new load
 * starts.
 */
package ads.mediation;

import android.util.Log;

import com.adcolony.sdk.AdColonyInterstitial;
import com.adcolony.sdk.AdColonyInterstitialListener;
import com.adcolony.sdk.AdColonyZone;

import org.json.JSONObject;

class AdColonyVideoListener extends AdColonyInterstitialListener {

    final AdColonyAdapter adapter;

    AdColonyVideoListener(AdColonyAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClicked(AdColonyInterstitial ad) {
        if (adapter.debug) {
            Log.i("AdManager", "[AdColony - VideoAd] onClicked");
        }
        if (adapter.videoCallback != null) {
            adapter.videoCallback.onClicked(new JSONObject());
        }
    }

    @Override
    public void onClosed(final AdColonyInterstitial ad) {
        if (adapter.debug) {
            Log.i("AdManager", "[AdColony - VideoAd] onClosed");
        }
        if (adapter.videoCallback != null) {
            JSONObject status = new JSONObject();
            try {
                // The callback receives a JSON object whose Status key holds rewardEarned, for
                // example true when a reward was recorded after onOpened reset it.
                status.put("Status", adapter.rewardEarned);
            } catch (Exception e) {
                e.printStackTrace();
            }
            adapter.videoCallback.onHidden(status);
            // Cleared so that a later close with no new showRewardedVideo call reports nothing.
            adapter.videoCallback = null;
        }
        // Starts loading the next rewarded ad straight away, so a following showRewardedVideo does not
        // have to wait for a fresh request.
        adapter.loadRewardedAd();
    }

    @Override
    public void onExpiring(AdColonyInterstitial ad) {
        if (adapter.debug) {
            Log.i("AdManager", "[AdColony - VideoAd] onExpiring");
        }
        // An expiring ad counts as unloaded; with videoLoading false, the next isVideoReady
        // requests a new one.
        adapter.videoLoaded = false;
        adapter.rewardEarned = false;
    }

    @Override
    public void onIAPEvent(AdColonyInterstitial ad, String s, int i) {
        if (adapter.debug) {
            Log.i("AdManager", "[AdColony - VideoAd] onIAPEvent");
        }
    }

    @Override
    public void onLeftApplication(AdColonyInterstitial ad) {
        if (adapter.debug) {
            Log.i("AdManager", "[AdColony - VideoAd] onLeftApplication");
        }
    }

    @Override
    public void onOpened(AdColonyInterstitial ad) {
        if (adapter.debug) {
            Log.i("AdManager", "[AdColony - VideoAd] onOpened");
        }
        // Reset at open as well as in showRewardedVideo, so only rewards granted after this point
        // count toward the close status.
        adapter.rewardEarned = false;
        if (adapter.videoCallback != null) {
            adapter.videoCallback.onDisplayed(new JSONObject());
        }
    }

    @Override
    public void onRequestFilled(AdColonyInterstitial ad) {
        if (adapter.debug) {
            Log.i("AdManager", "[AdColony - VideoAd] onRequestFilled");
        }
        // A null ad leaves videoLoaded false, so showRewardedVideo requests again instead of
        // showing.
        adapter.videoLoaded = (ad != null);
        adapter.videoLoading = false;
        adapter.rewardedAd = ad;
    }

    @Override
    public void onRequestNotFilled(AdColonyZone zone) {
        if (adapter.debug) {
            Log.i("AdManager", "[AdColony - VideoAd] onRequestNotFilled");
        }
        adapter.videoLoaded = false;
        adapter.rewardEarned = false;
        // Clearing videoLoading lets the next isVideoReady or showRewardedVideo retry the request.
        adapter.videoLoading = false;
    }
}
