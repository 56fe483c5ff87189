/*
 * getInstance builds one store per application context, over the private "app_data" preferences
 * file. Getters read the file directly. Setters write with apply, which saves to disk in the
 * background while reads in the same process see the new value at once. Models are kept as Gson
 * JSON strings under fixed keys. fromJson returns null for a missing or empty entry. The info
 * config and billing getters turn that null into a new empty model, and the achievements getter
 * into an empty list.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.solmerex.women.homeworkout.achievement.UserAchievement;
import com.solmerex.women.homeworkout.billing.model.BillingModel;
import com.solmerex.women.homeworkout.config.InfoConfigModel;
import com.solmerex.women.homeworkout.config.Interest;
import com.solmerex.women.homeworkout.config.UserModel;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's SharedPreferences store: flags, settings and the JSON models (Gson) the screens share.
 */
public class AppDataManager {

    /**
     * The cache used by getInstance; it is replaced when a different application context asks.
     */
    public static AppDataManager instance;

    public final Context context;
    public final SharedPreferences sharedPreferences;
    public final Gson gson = new Gson();

    /**
     * The key under which getBillingModel reads the premium model's JSON.
     */
    public final String billingModelKey = "key_billing_model";
    public final String eventKey = "key_event_model";
    public final String dailyNotifyKey = "key_daily_notify";

    public AppDataManager(Context context) {
        this.context = context;
        // MODE_PRIVATE keeps the file readable only by this app.
        sharedPreferences = context.getSharedPreferences("app_data", Context.MODE_PRIVATE);
    }

    /** The store of the running application (a new application, as in each test, gets a new one). */
    public static AppDataManager getInstance(Context context) {
        Context application = context.getApplicationContext();
        if (instance == null || instance.context != application) {
            instance = new AppDataManager(application);
        }
        return instance;
    }

    public void putBoolean(String key, boolean value) {
        // apply does not report whether the disk write succeeded; a later read in this process
        // still returns the new value.
        sharedPreferences.edit().putBoolean(key, value).apply();
    }

    public void putString(String key, String value) {
        sharedPreferences.edit().putString(key, value).apply();
    }

    public String getString(String key, String defaultValue) {
        return sharedPreferences.getString(key, defaultValue);
    }

    /**
     * A missing key and an empty string both give null. Text that is not valid JSON for the type
     * makes Gson throw.
     */
    private <T> T fromJson(String key, Class<T> type) {
        String json = sharedPreferences.getString(key, "");
        return TextUtils.isEmpty(json) ? null : gson.fromJson(json, type);
    }

    // Account

    public boolean isLoggedIn() {
        return sharedPreferences.getBoolean("key_is_login", false);
    }

    public void setLoggedIn(boolean loggedIn) {
        putBoolean("key_is_login", loggedIn);
    }

    public void saveUserJson(String json) {
        putString("key_user_model", json);
    }

    /**
     * Returns the raw JSON, "" when nothing is saved, while getUser returns null in that case.
     */
    public String getSavedUserJson() {
        return sharedPreferences.getString("key_user_model", "");
    }

    public UserModel getUser() {
        return fromJson("key_user_model", UserModel.class);
    }

    public String getUserId() {
        UserModel user = getUser();
        // null when no user is stored; getAccountName follows the same rule for the email.
        return user == null ? null : user.id;
    }

    public String getAccountName() {
        UserModel user = getUser();
        return user == null ? null : user.email;
    }

    /** The profile typed in onboarding or edited later; an empty one when none is stored. */
    public InfoConfigModel getInfoConfig() {
        InfoConfigModel config = fromJson("key_info_config", InfoConfigModel.class);
        // Never null, so callers can read fields without a check.
        return config == null ? new InfoConfigModel() : config;
    }

    public void saveInfoConfig(InfoConfigModel config) {
        putString("key_info_config", gson.toJson(config));
    }

    public boolean hasCompletedOnboarding() {
        // Reads key_start_activity; false until that key has been written as true.
        return sharedPreferences.getBoolean("key_start_activity", false);
    }

    public void saveInterest(Interest interest) {
        putString("key_user_focus_config", gson.toJson(interest));
    }

    /** Premium state; a fresh model (not subscribed) when nothing was bought. */
    public BillingModel getBillingModel() {
        BillingModel model = fromJson(billingModelKey, BillingModel.class);
        return model == null ? new BillingModel() : model;
    }

    // Achievements

    /** The stored achievements; an empty list when none were saved. */
    public List<UserAchievement> getUserAchievements() {
        String json = sharedPreferences.getString("key_user_achievements", "");
        if (TextUtils.isEmpty(json)) {
            return new ArrayList<>();
        }
        // The TypeToken keeps the element type; with a plain Class Gson would not know the list
        // holds UserAchievement.
        return gson.fromJson(json, new TypeToken<List<UserAchievement>>() {}.getType());
    }

    public void saveAchievements(List<UserAchievement> achievements) {
        putString("key_user_achievements", gson.toJson(achievements));
    }

    public void setTopAchievements(List<UserAchievement> achievements) {
        putString("key_top_achievements", gson.toJson(achievements));
    }

    // Sync with the server

    /** 0 idle, 1 running, 2 another account's data waits for the user's choice. */
    public void setSyncStatus(int status) {
        // Stored as an int under key_data_sync_false; no range check is made, so any int is saved
        // as given.
        sharedPreferences.edit().putInt("key_data_sync_false", status).apply();
    }

    public void setSyncRequired(boolean required) {
        putBoolean("key_sync_required", required);
    }

    public boolean isDataSyncPending() {
        // Reads the same key_sync_required flag that setSyncRequired writes.
        return sharedPreferences.getBoolean("key_sync_required", false);
    }

    public void setReloadDataProcess(boolean reload) {
        putBoolean("key_reload_data_process", reload);
    }

    public void setReloadDataReview(boolean reload) {
        putBoolean("key_reload_data_review", reload);
    }

    public void setClassDetailOpen(boolean open) {
        putBoolean("key_class_detail_open", open);
    }

    public void setInitialized(boolean initialized) {
        putBoolean("key_initialized", initialized);
    }

    // Settings

    public boolean isGoogleFitConnected() {
        return sharedPreferences.getBoolean("key_google_fit_connected", false);
    }

    public void setGoogleFitConnected(boolean connected) {
        putBoolean("key_google_fit_connected", connected);
    }

    public boolean isVoiceEnabled() {
        // Voice guidance is on until the user turns it off; music and reminders default the same
        // way.
        return sharedPreferences.getBoolean("setting_voice_guide", true);
    }

    public boolean isMusicEnabled() {
        return sharedPreferences.getBoolean("key_setting_background_music", true);
    }

    public String getVoiceLocale() {
        // "" when no voice language has been chosen.
        return sharedPreferences.getString("tts_engine_language", "");
    }

    public boolean isReminderEnabled() {
        return sharedPreferences.getBoolean("setting_enable_remind", true);
    }

    /** "HH:mm". */
    public String getReminderTime() {
        // Falls back to "20:00" when no time has been saved.
        return sharedPreferences.getString("setting_time_remind", "20:00");
    }
}
