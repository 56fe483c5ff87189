package unnamed;

import android.content.Intent;

import com.solmerex.women.homeworkout.main.activity.MainActivity;
import com.solmerex.women.homeworkout.setting.SettingActivity;

/**
 * After a new app language is stored the app starts again from the main screen, so every screen
 * is created in the new language.
 */
public final class LanguageChangeListener {
    public final SettingActivity activity;

    public LanguageChangeListener(SettingActivity activity) {
        this.activity = activity;
    }

    public void onLanguageChanged() {
        Intent intent = new Intent(activity, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(intent);
        activity.finish();
    }
}
