package unnamed;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;

/**
 * Result screens draw their banner under a transparent status bar.
 */
public final class ScreenHelper {
    private ScreenHelper() {
    }

    public static void setup(Activity activity) {
        activity.getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        activity.getWindow().setStatusBarColor(Color.TRANSPARENT);
    }
}
