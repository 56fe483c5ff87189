/*
 * Loads an interstitial ad through loader and, once onAdLoaded fires, stores that same loader in
 * registry's cache under the request's key. Nothing is stored if the callback never fires.
 */
package unnamed;

public class AdLoadTask implements Runnable {

    public final AdCache registry;
    public final ScarInterstitialAd loader;
    public final AdRequestKey adRequest;

    public AdLoadTask(AdCache registry, ScarInterstitialAd loader, AdRequestKey adRequest) {
        this.registry = registry;
        this.loader = loader;
        this.adRequest = adRequest;
    }

    @Override
    public void run() {
        loader.loadAd(new AdLoadCallback() {
            @Override
            public void onAdLoaded() {
                registry.cache.put(adRequest.key, loader);

            }
        });
    }
}
