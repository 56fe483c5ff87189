package unnamed;

import android.content.Context;
import android.util.Log;

import com.appsflyer.AppsFlyerConversionListener;

import java.util.Map;

/** Receives AppsFlyer's install-attribution results; they are only logged. */
public class AppsFlyerListener implements AppsFlyerConversionListener {

    public final Context context;

    public AppsFlyerListener(Context context) {
        this.context = context;
    }

    @Override
    public void onConversionDataSuccess(Map<String, Object> data) {
        Log.d("AppsFlyer", "conversion: " + data);
    }

    @Override
    public void onConversionDataFail(String error) {
        Log.d("AppsFlyer", "conversion failed: " + error);
    }

    @Override
    public void onAppOpenAttribution(Map<String, String> data) {
        Log.d("AppsFlyer", "attribution: " + data);
    }

    @Override
    public void onAttributionFailure(String error) {
        Log.d("AppsFlyer", "attribution failed: " + error);
    }
}
