/*
 * Holds two rewarded-ad callbacks that take no action. The load callback keeps the base class
 * behaviour. Each show callback (opened, closed, reward earned, failed to show) has an empty body.
 * The constructor accepts an ad and a handler but keeps neither.
 */
package unnamed;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdCallback;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.unity3d.services.ads.gmascar.handlers.ScarRewardedAdHandler;

public class RewardedAdHolder {

    /**
     * No method is overridden, so load results get only the base class handling.
     */
    public RewardedAdLoadCallback loadCallback = new RewardedAdLoadCallback() {
    };

    public RewardedAdCallback adCallback = new RewardedAdCallback() {

        @Override
        public void onRewardedAdOpened() {
            // Ad opened.
        }

        @Override
        public void onRewardedAdClosed() {
            // Ad closed.
        }

        @Override
        public void onUserEarnedReward(RewardItem rewardItem) {
            // User earned reward.
        }

        @Override
        public void onRewardedAdFailedToShow(AdError adError) {
            // Ad failed to display
        }
    };

    public RewardedAdHolder(
            RewardedAd rewardedAd,
            ScarRewardedAdHandler handler) {
    }
}
