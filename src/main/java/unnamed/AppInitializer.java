package unnamed;

import android.content.Context;

import androidx.multidex.MultiDex;

/** Runs once from Application.attachBaseContext: installs the secondary dex files. */
public final class AppInitializer {

    public static void init(Context context) {
        MultiDex.install(context);
    }
}
