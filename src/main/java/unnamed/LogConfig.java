package unnamed;

import android.content.Context;

/** The ad manager's process-wide configuration: the application context and its options. */
public final class LogConfig {

    public static volatile LogConfig instance;

    public final Context context;
    public LogOptions options;

    public LogConfig(Context context, LogOptions options) {
        this.context = context.getApplicationContext();
        this.options = options;
    }
}
