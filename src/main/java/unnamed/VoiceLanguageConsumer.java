/*
 * Opens the voice-language dialog with the engine's locales and wires its choice to a
 * VoiceLanguageListener on the settings screen. The subscription is stored on the activity, and an
 * error is only logged.
 */
package unnamed;

import com.solmerex.women.burnfat.homeworkout.R;
import com.solmerex.women.homeworkout.dialog.DialogSelectVoiceLanguage;
import com.solmerex.women.homeworkout.setting.SettingActivity;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

import java.util.List;
import java.util.Locale;

/**
 * Opens the voice-language dialog with the engine's locales.
 */
public final class VoiceLanguageConsumer implements SingleObserver<List<Locale>> {
    public final SettingActivity activity;

    public VoiceLanguageConsumer(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSubscribe(Disposable d) {
        activity.subscription = d;
    }

    @Override
    public void onSuccess(List<Locale> locales) {
        // A dialog shown on a closing activity has no window to attach to, so none is opened.
        if (activity.isFinishing()) return;
        DialogSelectVoiceLanguage dialog = new DialogSelectVoiceLanguage(activity, R.layout.dialog_select_voice_language, locales);
        dialog.listener = new VoiceLanguageListener(activity);
        dialog.showDialog(true, true);
    }

    @Override
    public void onError(Throwable e) {
        e.printStackTrace();
    }
}
