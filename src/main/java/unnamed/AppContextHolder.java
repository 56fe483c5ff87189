package unnamed;

import android.content.Context;

/** Holds the application context while the main screen lives (MainActivity sets and clears it). */
public class AppContextHolder {

    public static AppContextHolder instance;

    public final Context context;

    public AppContextHolder(Context context) {
        this.context = context;
    }
}
