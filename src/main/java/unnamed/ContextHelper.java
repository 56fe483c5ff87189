package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.text.TextUtils;

import java.util.Locale;
import java.util.Map;

/**
 * The app's language helper: keeps the chosen language code ("en", "zh_TW", ...) and gives back a
 * context whose resources use it.
 */
public class ContextHelper {

    private static ContextHelper instance;

    /** Language code -> the language's own name, in the order the settings list shows them. */
    public final Map<String, String> languageNames = new LanguageMap();

    public static synchronized ContextHelper getInstance() {
        if (instance == null) {
            instance = new ContextHelper();
        }
        return instance;
    }

    private static SharedPreferences preferences(Context context) {
        return context.getSharedPreferences("localize_language", Context.MODE_PRIVATE);
    }

    /** The stored language code, else the device's language. */
    public String getLanguage(Context context) {
        return preferences(context).getString("key_language", Locale.getDefault().getLanguage());
    }

    /** The locale the context's resources use now. */
    public Locale getLocale(Context context) {
        return context.getResources().getConfiguration().getLocales().get(0);
    }

    /**
     * Stores the language and returns a context showing it; the context itself when it already
     * does.
     */
    public Context updateContext(Context context, String language) {
        preferences(context).edit().putString("key_language", language).apply();
        String[] parts = language.split("_");
        Locale locale = parts.length > 1 ? new Locale(parts[0], parts[1]) : new Locale(language);
        Locale.setDefault(locale);
        Locale current = getLocale(context);
        if (TextUtils.equals(current.getLanguage(), locale.getLanguage())
                && (parts.length == 1 || TextUtils.equals(current.getCountry(), locale.getCountry()))) {
            return context;
        }
        Configuration configuration = new Configuration(context.getResources().getConfiguration());
        configuration.setLocale(locale);
        return context.createConfigurationContext(configuration);
    }
}
