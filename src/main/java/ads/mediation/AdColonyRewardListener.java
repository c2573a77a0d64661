package ads.mediation;

import android.util.Log;

import com.adcolony.sdk.AdColonyReward;

/**
 * Records whether the rewarded video earned its reward; AdColonyVideoListener.onClosed reports it
 * as Status.
 */
class AdColonyRewardListener implements com.adcolony.sdk.AdColonyRewardListener {

    final AdColonyAdapter adapter;

    AdColonyRewardListener(AdColonyAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onReward(AdColonyReward reward) {
        if (adapter.debug) {
            Log.i("AdManager", "[AdColony - VideoAd] onReward");
        }
        // Written on every reward event, so a failed reward clears a success left from an earlier
        // video.
        adapter.rewardEarned = reward.success();
    }
}
