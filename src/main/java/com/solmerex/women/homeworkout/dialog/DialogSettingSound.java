/*
 * Settings dialog with two toggles, background music and voice guide. The constructor loads both
 * flags from AppDataManager and marks their check icons. Each toggle tap only flips the local flag
 * and its icon, and nothing is written until tv_ok saves both flags and dismisses. Closing the
 * dialog any other way leaves the stored settings unchanged.
 */
package com.solmerex.women.homeworkout.dialog;

import android.content.Context;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.solmerex.women.burnfat.homeworkout.R;

import unnamed.AppDataManager;
import unnamed.BaseDialog;

public class DialogSettingSound extends BaseDialog {
  @BindView(R.id.iv_check_music)
  public AppCompatImageView ivCheckMusic;
  @BindView(R.id.iv_check_voice_guide)
  public AppCompatImageView ivCheckVoiceGuide;
  public AppDataManager settings;
  public boolean musicOn;
  public boolean voiceGuideOn;

  public DialogSettingSound(Context context, int layoutResID) {
    super(context, layoutResID);
    settings = AppDataManager.getInstance(context);
    musicOn = settings.isMusicEnabled();
    voiceGuideOn = settings.isVoiceEnabled();
    if (ivCheckVoiceGuide != null)
      ivCheckVoiceGuide.setSelected(voiceGuideOn);
    if (ivCheckMusic != null)
      ivCheckMusic.setSelected(musicOn);
  }

  @OnClick({R.id.view_setting_music, R.id.view_setting_voice_guide, R.id.tv_ok})
  public void onViewClickedClick(View view) {
    switch (view.getId()) {
      case R.id.view_setting_music:
        // For example, music on at open and tapped twice ends on again, so OK stores true.
        musicOn = !musicOn;
        if (ivCheckMusic != null)
          ivCheckMusic.setSelected(musicOn);
        break;
      case R.id.view_setting_voice_guide:
        voiceGuideOn = !voiceGuideOn;
        if (ivCheckVoiceGuide != null)
          ivCheckVoiceGuide.setSelected(voiceGuideOn);
        break;
      case R.id.tv_ok:
        // With no settings instance the OK tap still dismisses but saves nothing.
        if (settings != null) {
          settings.putBoolean("key_setting_background_music",
              musicOn);
          settings.putBoolean("setting_voice_guide",
              voiceGuideOn);
        }
        dismiss();
        break;
    }
  }

  @Override
  public void onConfirm() {

  }

}
