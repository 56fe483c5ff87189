/*
 * Runs after the test sentence is spoken and asks in a DialogTestVoice whether it was heard; the
 * dialog's answers go back to the settings screen through SettingTestVoiceCallback.
 */
package unnamed;

import com.solmerex.women.burnfat.homeworkout.R;
import com.solmerex.women.homeworkout.dialog.DialogTestVoice;
import com.solmerex.women.homeworkout.setting.SettingActivity;

/**
 * After the test sentence: "did you hear the voice?" (DialogTestVoice).
 */
public final class SettingSpeechDoneRunnable implements Runnable {
    public final SettingActivity activity;

    public SettingSpeechDoneRunnable(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // The runnable can fire after the settings screen began closing, and showing a dialog on a
        // finishing activity can fail, so it stops here.
        if (activity.isFinishing()) return;
        DialogTestVoice dialog = new DialogTestVoice(activity, R.layout.dialog_test_voice);
        dialog.content = activity.getString(R.string.voice_test);
        dialog.callback = new SettingTestVoiceCallback(activity);
        dialog.showDialog(true, false);
    }
}
