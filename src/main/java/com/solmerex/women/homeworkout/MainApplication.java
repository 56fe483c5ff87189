/*
 * Sets up the app's process when it starts. It attaches a context switched to the saved language,
 * then initializes remote config, ad logging options, Audience Network and AppsFlyer. It gives
 * non-main processes their own WebView data directory, schedules daily alarms and background jobs,
 * and connects the billing client. The static instance is set first in onCreate, because the
 * billing setup at the end reads it back. The public fields are mutable state that other parts of
 * the app can read and change.
 */
package com.solmerex.women.homeworkout;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.util.Pair;
import android.webkit.WebView;

import com.android.billingclient.api.BillingClient;
import com.appsflyer.AppsFlyerLib;
import com.facebook.ads.AudienceNetworkAds;
import com.google.firebase.FirebaseApp;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.solmerex.women.burnfat.homeworkout.R;
import com.solmerex.women.homeworkout.receiver.AlarmReceiver;
import com.solmerex.women.homeworkout.service.ServiceAlarm;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import unnamed.AppDataManager;
import unnamed.AppDateUtils;
import unnamed.AppInitializer;
import unnamed.AppsFlyerListener;
import unnamed.BillingManager2;
import unnamed.ConnectionListener;
import unnamed.ContextHelper;
import unnamed.LocaleManager;
import unnamed.LogConfig;
import unnamed.LogOptions;
import unnamed.PurchasesListener;
import unnamed.RemoteConfigListener;

public class MainApplication extends Application {

    public LocaleManager localeManager = new LocaleManager();
    /**
     * Public mutable state, left null or false until other code assigns it.
     */
    public List<String> testDeviceIds;
    public List<String> unlockedClassIds;
    public boolean isDownloading;
    public String downloadingClassId;
    public String userToken;
    public boolean isRemoteLoaded;
    public boolean isAdsEnabled;
    /**
     * Null until onCreate runs; holds the single application object for code that has no context
     * of its own.
     */
    public static MainApplication instance;

    @Override
    public void attachBaseContext(Context base) {
        ContextHelper contextHelper = ContextHelper.getInstance();
        super.attachBaseContext(contextHelper.updateContext(base, contextHelper.getLanguage(base)));
        // Runs after super.attachBaseContext, so the base context is already attached when it is
        // called.
        AppInitializer.init(this);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        ContextHelper contextHelper = ContextHelper.getInstance();
        contextHelper.updateContext(this, contextHelper.getLanguage(this));
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Must come before the billing setup below, which reads MainApplication.instance.
        instance = this;

        FirebaseApp.initializeApp(this);
        FirebaseRemoteConfig firebaseRemoteConfig = FirebaseRemoteConfig.getInstance();
        // With a minimum fetch interval of 10 seconds, a fetch made within 10 seconds of the last
        // one is served from the cache rather than the network.
        firebaseRemoteConfig.setConfigSettingsAsync(new FirebaseRemoteConfigSettings.Builder()
                .setMinimumFetchIntervalInSeconds(10)
                .build());

        // Asynchronous: onCreate goes on at once, and the outcome reaches
        // RemoteConfigListener.INSTANCE later.
        firebaseRemoteConfig.fetchAndActivate()
                .addOnCompleteListener(RemoteConfigListener.INSTANCE);

        // Builds logging options from the ad unit id string resource, with debug off.
        LogOptions.LogOptionsBuilder logOptionsBuilder = new LogOptions.LogOptionsBuilder();
        String adUnitId = getString(R.string.admob_id);
        List<String> deviceIds = Arrays.asList("27DBBDABBA89CD36C7660DF2DE6BC23E");
        logOptionsBuilder.enabled = true;
        logOptionsBuilder.adUnitId = adUnitId;
        if (logOptionsBuilder.testDeviceIds != null) {
            logOptionsBuilder.testDeviceIds = deviceIds;
        } else {
            logOptionsBuilder.testDeviceIds = new ArrayList<>();
        }
        logOptionsBuilder.debug = false;
        LogOptions logOptions = new LogOptions(logOptionsBuilder, null);
        // Creates LogConfig only if none exists yet, so an instance that is already set is left in
        // place.
        if (LogConfig.instance == null) {
            LogConfig.instance = new LogConfig(this, logOptions);
        }

        AudienceNetworkAds.initialize(this);


        AppsFlyerListener appsFlyerListener = new AppsFlyerListener(this);
        AppsFlyerLib.getInstance().init("YOUR_APPSFLYER_DEV_KEY", appsFlyerListener, this);
        AppsFlyerLib.getInstance().start(this);


        // From Android P, WebView refuses to share one data directory between processes. Any
        // process whose name differs from the package name therefore gets a separate directory
        // suffix.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            String processName = Application.getProcessName();
            String packageName = getPackageName();
            if (!packageName.equals(processName)) {
                WebView.setDataDirectorySuffix(packageName + ":Sliim_background");
            }
        }


        // Cancel runs before schedule, so the cancel cannot remove the daily alarm that is
        // registered next.
        AlarmReceiver.cancelDailyAlarm(this);
        AlarmReceiver.scheduleDailyAlarm(this);

        ServiceAlarm.scheduleJob(this);

        AppDataManager appDataManager = AppDataManager.getInstance(this);
        // Logged-in users also get their reminder alarm rebuilt from the saved reminder time. For
        // example, if parseHourMinute returns (7, 30), the alarm is set for hour 7, minute 30.
        // ServiceAlarm.scheduleJob is called a second time on this path.
        if (appDataManager.isLoggedIn()) {
            AlarmReceiver.cancelAlarm(this);
            Pair<Integer, Integer> times = AppDateUtils.parseHourMinute(appDataManager.getReminderTime());
            AlarmReceiver.scheduleAlarm(this, times.first, times.second);
            ServiceAlarm.scheduleJob(this);
        }

        BillingManager2 billingManager2 = BillingManager2.INSTANCE;
        MainApplication context = MainApplication.instance;
        // The billing manager gets the app data manager as its user session, and purchase updates
        // go to a PurchasesListener that wraps the same manager.
        billingManager2.userSession = AppDataManager.getInstance(context);
        PurchasesListener purchasesListener = new PurchasesListener(billingManager2);
        if (context == null) {
            throw new IllegalArgumentException("Please provide a valid Context.");
        }
        // Pending purchases are enabled on the client, and the connection starts right after the
        // build, with the result going to a ConnectionListener.
        billingManager2.billingClient = BillingClient.newBuilder(context).enablePendingPurchases().setListener(purchasesListener).build();
        billingManager2.startConnection(new ConnectionListener());
    }

}
