/*
 * Runs an ad loader and, once it reports a loaded ad, stores that loader in the cache's loader map
 * under the request's placement id.
 */
package unnamed;

public class AdCacheLoadTask implements Runnable {

    public final ScarAdCache cache;
    public final AdQueryLoader loader;
    public final AdRequestInfo request;

    public AdCacheLoadTask(ScarAdCache cache, AdQueryLoader loader, AdRequestInfo request) {
        this.cache = cache;
        this.loader = loader;
        this.request = request;
    }

    @Override
    public void run() {
        loader.load(new AdLoadCallback() {
            @Override
            public void onAdLoaded() {
                // put replaces any loader already stored for this placement id.
                cache.loaders.put(request.placementId, loader);
            }
        });
    }
}
