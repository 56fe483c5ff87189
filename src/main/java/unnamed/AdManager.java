package unnamed;

import android.app.Activity;

import com.unity3d.ads.IUnityAdsLoadListener;
import com.unity3d.ads.IUnityAdsShowListener;
import com.unity3d.ads.UnityAds;

/**
 * The app's interstitial entry point. Ads are asked for only for users who have not subscribed and
 * once the ads SDK is initialized; otherwise the listener gets the SDK's own failure at once.
 */
public final class AdManager {

    private AdManager() {
    }

    public static boolean canShowAds(Activity activity) {
        return IntentUtils.isNotSubscribed(activity) && UnityAds.isInitialized();
    }

    public static void requestInterstitial(Activity activity, String placementId, IUnityAdsLoadListener listener) {
        if (canShowAds(activity)) {
            UnityAds.load(placementId, listener);
        } else {
            listener.onUnityAdsFailedToLoad(placementId, UnityAds.UnityAdsLoadError.INITIALIZE_FAILED, "ads off");
        }
    }

    public static void showInterstitial(Activity activity, String placementId, IUnityAdsShowListener listener) {
        if (canShowAds(activity)) {
            UnityAds.show(activity, placementId, listener);
        } else {
            listener.onUnityAdsShowFailure(placementId, UnityAds.UnityAdsShowError.NOT_INITIALIZED, "ads off");
        }
    }
}
