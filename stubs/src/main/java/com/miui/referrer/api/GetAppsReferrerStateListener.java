// Stand-in for the Xiaomi GetApps install-referrer library (com.miui.referrer, not served by the
// registry), which AppsFlyer's SDK links against: only the callback type, so the SDK's classes
// load; with no GetAppsReferrerClient present the SDK skips that referrer source.
package com.miui.referrer.api;

public interface GetAppsReferrerStateListener {
    void onGetAppsReferrerSetupFinished(int responseCode);

    void onGetAppsServiceDisconnected();
}
