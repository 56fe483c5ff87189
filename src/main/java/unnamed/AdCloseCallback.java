/*
 * Moves the splash screen on once its interstitial ends. navigateNext runs on a show failure and
 * on completion, whatever the completion state. Start and click events do nothing.
 * AdManager.showInterstitial calls the failure method itself when ads are off, so the splash also
 * moves on then.
 */
package unnamed;

import com.solmerex.women.homeworkout.other.SplashActivity;
import com.unity3d.ads.IUnityAdsShowListener;
import com.unity3d.ads.UnityAds;

/**
 * Splash interstitial show listener: whether the ad completes, is skipped or fails, the splash
 * moves on.
 */
public final class AdCloseCallback implements IUnityAdsShowListener {
    public final SplashActivity activity;

    public AdCloseCallback(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onUnityAdsShowFailure(String placementId, UnityAds.UnityAdsShowError error, String message) {
        activity.navigateNext();
    }

    @Override
    public void onUnityAdsShowStart(String placementId) {
    }

    @Override
    public void onUnityAdsShowClick(String placementId) {
    }

    @Override
    public void onUnityAdsShowComplete(String placementId, UnityAds.UnityAdsShowCompletionState state) {
        // The state is not checked, so a skipped ad moves on just as a finished one does.
        activity.navigateNext();
    }
}
