package unnamed;

import com.solmerex.women.homeworkout.other.SplashActivity;
import com.unity3d.ads.IUnityAdsLoadListener;
import com.unity3d.ads.UnityAds;

/**
 * Splash timer's interstitial request: a loaded ad is shown (then the splash moves on when it
 * closes); a failed load moves on at once.
 */
public final class SplashAdListener implements IUnityAdsLoadListener {
    public final SplashActivity activity;

    public SplashAdListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onUnityAdsAdLoaded(String placementId) {
        AdManager.showInterstitial(activity, placementId, new AdCloseCallback(activity));
    }

    @Override
    public void onUnityAdsFailedToLoad(String placementId, UnityAds.UnityAdsLoadError error, String message) {
        activity.navigateNext();
    }
}
