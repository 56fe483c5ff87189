/*
 * Wraps an interstitial ad for one ad unit. The constructor creates the ad and a listener wrapper
 * tied to the given handler. load attaches that wrapper's listener and the load listener before
 * requesting the ad. show displays the ad only once it has loaded; otherwise it reports a
 * not-loaded error, built from the ad metadata, to the error handler.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.unity3d.services.ads.gmascar.handlers.ScarInterstitialAdHandler;

public class ScarInterstitialAd extends ScarAdBase {
   public InterstitialAd interstitialAd;
   public InterstitialAdListenerWrapper listener;

   public ScarInterstitialAd(Context context, AdQueryInfo queryInfo, AdMetadata adMetadata, AdsErrorHandler errorHandler, ScarInterstitialAdHandler adHandler) {
      // The base constructor sets context and adMetadata, and both are read just below.
      super(context, adMetadata, queryInfo, errorHandler);
      this.interstitialAd = new InterstitialAd(this.context);
      this.interstitialAd.setAdUnitId(this.adMetadata.adUnitId);
      this.listener = new InterstitialAdListenerWrapper(this.interstitialAd, adHandler);
   }

   @Override
   public void show(Activity activity) {
      if (this.interstitialAd.isLoaded()) {
         this.interstitialAd.show();
      } else {
         this.errorHandler.handleError(AdErrors.notLoadedError(this.adMetadata));
      }

   }

   @Override
   public void load(ScarLoadListener loadListener, AdRequest adRequest) {
      this.interstitialAd.setAdListener(this.listener.adListener);
      this.listener.loadListener = loadListener;
      this.interstitialAd.loadAd(adRequest);
   }
}
