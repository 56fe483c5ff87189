package unnamed;

import com.solmerex.women.homeworkout.setting.SettingActivity;

/**
 * Settings' "test voice": when the test sentence has been spoken, the screen asks whether it was
 * heard (SettingSpeechDoneRunnable, run by TtsManager on the UI thread).
 */
public final class TtsReadyListener implements TtsManager.DoneListener {
    public final SettingActivity activity;

    public TtsReadyListener(SettingActivity activity) {
        this.activity = activity;
    }
}
