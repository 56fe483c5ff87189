/*
 * Holds one WorkoutRemoteSource built from a Context, reachable through the static instance field.
 */
package unnamed;

import android.content.Context;

public class AppStorageHolder {
    public static AppStorageHolder instance;

    public WorkoutRemoteSource database;

    public AppStorageHolder(Context context) {
        database = new WorkoutRemoteSource(context);
    }
}
