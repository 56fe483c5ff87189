/*
 * A dialog with two remedies for a text-to-speech test that was not heard: installing a TTS
 * engine, or choosing among the installed engines. Both go through a SettingTtsCallback that holds
 * the settings activity.
 */
package com.solmerex.women.homeworkout.dialog;

import android.content.Context;
import android.view.View;

import butterknife.OnClick;

import com.solmerex.women.burnfat.homeworkout.R;
import com.solmerex.women.homeworkout.setting.SettingActivity;

import unnamed.BaseDialog;
import unnamed.IntentUtils;
import unnamed.SettingTtsCallback;

public class DialogTTSNotHearVoiceTest extends BaseDialog {

  public TtsListener listener;
  public DialogTTSNotHearVoiceTest(Context context, int theme) {
    super(context, theme);
  }

  @Override public void initDialog() {

  }

  /**
   * The listener must be set and be a SettingTtsCallback before any click, because it is cast and
   * dereferenced. Each action is skipped while the activity is finishing, and the dialog closes
   * either way.
   */
  @OnClick({ R.id.btn_download_tts, R.id.btn_select_tts }) public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.btn_download_tts: {
        SettingTtsCallback callback = (SettingTtsCallback) listener;
        if (!callback.activity.isFinishing()) {
          IntentUtils.installTTSEngine(callback.context);
        }
        dismiss();
        break;
      }
      case R.id.btn_select_tts: {
        SettingTtsCallback callback = (SettingTtsCallback) listener;
        if (!callback.activity.isFinishing()) {
          SettingActivity activity = callback.activity;
          // Does not open the engine picker again while the activity already shows it.
          if (!activity.isTtsSelectionShowing) {
            activity.showTtsEngineSelection();
          }
        }
        dismiss();
        break;
      }
    }
  }

  public interface TtsListener {
  }
}
