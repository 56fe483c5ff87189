package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Decides when to ask for a store rating: after enough counted actions, at most once per app
 * start, never again once the user rated; "not now" starts the count over.
 */
public class RateManager {

    private static final int ACTIONS_BEFORE_RATE = 3;

    private static RateManager instance;

    public final Context context;
    public final SharedPreferences sharedPreferences;

    public RateManager(Context context) {
        this.context = context;
        sharedPreferences = context.getSharedPreferences("rate_app", Context.MODE_PRIVATE);
    }

    public static synchronized RateManager getInstance(Context context) {
        Context application = context.getApplicationContext();
        if (instance == null || instance.context != application) {
            instance = new RateManager(application);
        }
        return instance;
    }

    public void put(String key, boolean value) {
        sharedPreferences.edit().putBoolean(key, value).apply();
    }

    /** Counts one finished action (a workout opened, the statistics loaded) while counting is allowed. */
    public void refresh() {
        if (sharedPreferences.getBoolean("k_is_allow_count_action", true)) {
            int count = sharedPreferences.getInt("k_count_action", 0);
            sharedPreferences.edit().putInt("k_count_action", count + 1).apply();
        }
    }

    public boolean isRateDialogNeeded() {
        return !sharedPreferences.getBoolean("k_is_rated", false)
                && !sharedPreferences.getBoolean("k_is_show_rate", false)
                && sharedPreferences.getInt("k_count_action", 0) >= ACTIONS_BEFORE_RATE;
    }

    public void markRateShown() {
        sharedPreferences.edit().putBoolean("k_is_show_rate", true).putBoolean("k_is_allow_count_action", false).apply();
    }

    public void markRated() {
        put("k_is_rated", true);
    }

    public void markRateLater() {
        sharedPreferences.edit().putInt("k_count_action", 0).apply();
    }
}
