package unnamed;

import android.content.Context;

import com.solmerex.women.homeworkout.dialog.DialogTTSNotHearVoiceTest;
import com.solmerex.women.homeworkout.setting.SettingActivity;

/**
 * Ties the "can't hear the voice" dialog to the settings screen: its buttons download TTS data or
 * open the engine choice there.
 */
public final class SettingTtsCallback implements DialogTTSNotHearVoiceTest.TtsListener {
    public final SettingActivity activity;
    public final Context context;

    public SettingTtsCallback(SettingActivity activity, Context context) {
        this.activity = activity;
        this.context = context;
    }
}
