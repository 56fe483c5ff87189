/*
 * Hands the AppsFlyer SDK a conversion listener whose four callbacks all have empty bodies, so
 * results and failures alike are dropped. The constructor only stores the context it is given.
 */
package unnamed;

import android.content.Context;

import com.appsflyer.AppsFlyerConversionListener;

import java.util.Map;

/** Receives AppsFlyer's install-attribution results; the app does nothing with them. */
public class AppsFlyerListener implements AppsFlyerConversionListener {

    public final Context context;

    public AppsFlyerListener(Context context) {
        this.context = context;
    }

    @Override
    public void onConversionDataSuccess(Map<String, Object> data) {
    }

    @Override
    public void onConversionDataFail(String error) {
    }

    /**
     * Runs when the app is opened through an attribution link; the map here holds strings, unlike
     * the object map of a conversion.
     */
    @Override
    public void onAppOpenAttribution(Map<String, String> data) {
    }

    @Override
    public void onAttributionFailure(String error) {
    }
}
