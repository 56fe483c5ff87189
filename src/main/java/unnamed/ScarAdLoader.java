/*
 * Builds rewarded and interstitial ads for a placement and hands their loading to the main thread.
 * The constructor creates one AdQueryStore and shares it with a new query collector. Both load
 * methods read the query for the request's placement id from that same store.
 */
package unnamed;

import android.content.Context;

import com.unity3d.services.ads.gmascar.handlers.ScarInterstitialAdHandler;
import com.unity3d.services.ads.gmascar.handlers.ScarRewardedAdHandler;

public class ScarAdLoader extends AdLoaderBase implements ScarAdProvider {

    public AdQueryStore adStore;

    public ScarAdLoader(AdErrorHandler errorHandler) {
        super(errorHandler);
        AdQueryStore store = new AdQueryStore();
        this.adStore = store;
        this.queryCollector = new AdQueryCollector(store);
    }

    @Override // Loads a rewarded ad with the given configuration.
    public void loadRewardedAd(Context context, AdRequestInfo request, ScarRewardedAdHandler scarRewardedAdHandler) {
        RewardedScarAd rewardedAd = new RewardedScarAd(context, adStore.queries.get(request.placementId), request, errorHandler, scarRewardedAdHandler);
        // Only the ad object is built on the calling thread; its load task runs later on the main
        // thread.
        AppUtils.postToMainThread(new AdLoadTask(this, rewardedAd, request));
    }

    @Override // Loads an interstitial ad with the given configuration.
    public void loadInterstitialAd(Context context, AdRequestInfo request, ScarInterstitialAdHandler scarInterstitialAdHandler) {
        InterstitialScarAd interstitialAd = new InterstitialScarAd(context, adStore.queries.get(request.placementId), request, errorHandler, scarInterstitialAdHandler);
        // As with rewarded ads, the interstitial is built here and loaded by a task posted to the
        // main thread.
        AppUtils.postToMainThread(new InterstitialAdLoadTask(this, interstitialAd, request));
    }
}
