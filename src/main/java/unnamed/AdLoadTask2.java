/*
 * Runs one ad load and, when its callback reports success, puts the loaded ad into the loader's
 * loadedAds map under the request's placement id.
 */
package unnamed;

public class AdLoadTask2 implements Runnable {

  public final ScarAdLoader adStore;
  public final ScarAd adLoader;
  public final AdRequestKey adRequest;

  public AdLoadTask2(ScarAdLoader adStore,
      ScarAd adLoader, AdRequestKey adRequestKey) {
    this.adStore = adStore;
    this.adLoader = adLoader;
    this.adRequest = adRequestKey;
  }

  @Override
  public void run() {
    adLoader.loadAd(new AdLoadCallback() {
      @Override
      public void onAdLoaded() {
        adStore.loadedAds.put(adRequest.placementId, adLoader);
      }
    });
  }
}
