package unnamed;

import com.solmerex.women.homeworkout.dialog.DialogTestVoice;
import com.solmerex.women.homeworkout.setting.SettingActivity;

/**
 * Ties the test-voice dialog to the settings screen that opened it.
 */
public final class SettingTestVoiceCallback implements DialogTestVoice.DialogTestVoiceCallback {
    public final SettingActivity activity;

    public SettingTestVoiceCallback(SettingActivity activity) {
        this.activity = activity;
    }
}
