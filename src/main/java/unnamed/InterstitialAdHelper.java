/*
 * A static helper that wraps AdManager.showInterstitial with a listener calling
 * callback.onComplete when the ad finishes or fails to show. The caller's next step runs in both
 * cases.
 */
package unnamed;

import android.app.Activity;

import com.unity3d.ads.IUnityAdsShowListener;
import com.unity3d.ads.UnityAds;

/**
 * Shows the day-end interstitial through AdManager; when the ad closes or cannot be shown, the
 * callback continues (the result screen).
 */
public final class InterstitialAdHelper {

    /**
     * Only the static show method is used; no instances are made.
     */
    private InterstitialAdHelper() {
    }

    public static void show(Activity activity, String placementId, final FinishCallback callback) {
        AdManager.showInterstitial(activity, placementId, new IUnityAdsShowListener() {
            @Override
            public void onUnityAdsShowFailure(String id, UnityAds.UnityAdsShowError error, String message) {
                // A failed show still continues the flow, so the user is not left waiting on an ad
                // that never appears.
                callback.onComplete();
            }

            @Override
            public void onUnityAdsShowStart(String id) {
            }

            @Override
            public void onUnityAdsShowClick(String id) {
            }

            @Override
            public void onUnityAdsShowComplete(String id, UnityAds.UnityAdsShowCompletionState state) {
                callback.onComplete();
            }
        });
    }
}
