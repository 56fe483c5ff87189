/*
 * Implements the voice-language dialog's listener interface for the settings activity passed in,
 * and declares only a constructor.
 */
package unnamed;

import com.solmerex.women.homeworkout.dialog.DialogSelectVoiceLanguage;
import com.solmerex.women.homeworkout.setting.SettingActivity;

public final class VoiceLanguageListener implements DialogSelectVoiceLanguage.VoiceLanguageListener {
	public final SettingActivity                                 activity;


	public VoiceLanguageListener(SettingActivity activity) {
		this.activity = activity;
	}

}
