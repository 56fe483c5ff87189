package unnamed;

import com.solmerex.women.homeworkout.setting.SettingActivity;

/**
 * Settings' "test voice": a speech error offers the TTS engine install (SettingActivityRunnable,
 * run by TtsManager on the UI thread).
 */
public final class TtsErrorListener implements TtsManager.ErrorListener {
    public final SettingActivity activity;

    public TtsErrorListener(SettingActivity activity) {
        this.activity = activity;
    }
}
