/*
 * Maps AdMob rewarded-video events onto the AdMobAdapter's video flags and stored callback.
 * rewardEarned is cleared when playback starts and set on completion or reward, and the close
 * event reports it to the callback under "Status" before dropping the callback. The next load is
 * not started directly on close but posted as MSG_LOAD_REWARDED to the adapter's handler.
 */
package ads.mediation;

import android.os.Message;
import android.util.Log;

import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

import org.json.JSONObject;

class AdmobRewardedVideoListener implements RewardedVideoAdListener {

    final AdMobAdapter adapter;

    AdmobRewardedVideoListener(AdMobAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onRewarded(RewardItem item) {
        if (adapter.debug) {
            Log.i("AdManager", "[Admob - VideoAd] onRewarded");
        }
        // Both this and onRewardedVideoCompleted set the flag, so a video watched to the end
        // counts as earned even without a reward event.
        adapter.rewardEarned = true;
    }


    @Override
    public void onRewardedVideoAdClosed() {
        if (adapter.debug) {
            Log.i("AdManager", "[Admob - VideoAd] onRewardedVideoAdClosed");
        }
        if (adapter.videoCallback != null) {
            JSONObject status = new JSONObject();
            try {
                // For example, a video watched to completion closes with a Status of true.
                status.put("Status", adapter.rewardEarned);
            } catch (Exception e) {
                e.printStackTrace();
            }
            adapter.videoCallback.onHidden(status);
            adapter.videoCallback = null;
        }
        // The load is posted to adapter.handler rather than called here, so it runs later from
        // that handler's message queue; Message.obtain takes a message from the shared pool.
        Message message = Message.obtain();
        message.what = AdMobAdapter.MSG_LOAD_REWARDED;
        adapter.handler.sendMessage(message);
    }

    @Override
    public void onRewardedVideoAdFailedToLoad(int errorCode) {
        if (adapter.debug) {
            Log.i("AdManager", "[Admob - VideoAd] onRewardedVideoAdFailedToLoad Code:"+errorCode);
        }
        adapter.videoLoaded = false;
        adapter.rewardEarned = false;
        // Clearing videoLoading allows a later load attempt after the failure.
        adapter.videoLoading = false;
    }

    @Override
    public void onRewardedVideoAdLeftApplication() {
        if (adapter.debug) {
            Log.i("AdManager", "[Admob - VideoAd] onRewardedVideoAdLeftApplication");
        }
        if (adapter.videoCallback != null) {
            // Leaving the app is what reports the click for rewarded videos.
            adapter.videoCallback.onClicked(new JSONObject());
        }
    }

    @Override
    public void onRewardedVideoAdLoaded() {
        if (adapter.debug) {
            Log.i("AdManager", "[Admob - VideoAd] onRewardedVideoAdLoaded");
        }
        adapter.videoLoaded = true;
        adapter.videoLoading = false;
    }

    @Override
    public void onRewardedVideoAdOpened() {
        if (adapter.debug) {
            Log.i("AdManager", "[Admob - VideoAd] onRewardedVideoAdOpened");
        }
    }

    @Override
    public void onRewardedVideoCompleted() {
        if (adapter.debug) {
            Log.i("AdManager", "[Admob - VideoAd] onRewardedVideoCompleted");
        }
        adapter.rewardEarned = true;
    }

    @Override
    public void onRewardedVideoStarted() {
        if (adapter.debug) {
            Log.i("AdManager", "[Admob - VideoAd] onRewardedVideoStarted");
        }
        // Reset at start so that a reward from an earlier video is not reported at close.
        adapter.rewardEarned = false;
        if (adapter.videoCallback != null) {
            adapter.videoCallback.onDisplayed(new JSONObject());
        }
    }
}
