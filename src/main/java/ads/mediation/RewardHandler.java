package ads.mediation;

import android.os.Handler;
import android.os.Message;

/**
 * Handles the "load next rewarded video" message posted after a video closes, and runs the load on
 * this handler's thread.
 */
class RewardHandler extends Handler {

    final AdMobAdapter adapter;

    RewardHandler(AdMobAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void handleMessage(Message msg) {
        // Posted after a rewarded video closes to load the next one
        if (msg.what == AdMobAdapter.MSG_LOAD_REWARDED) {
            adapter.loadRewardedVideo();
        }
    }
}
