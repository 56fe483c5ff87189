/*
 * Binds the sound settings dialog: both check icons are copied into the dialog's fields. The music
 * row, voice guide row and OK button get debounced listeners that all call onViewClickedClick,
 * which tells them apart by view id. unbind may run once; it nulls the target, clears the icon
 * fields and removes all three listeners.
 */
package com.solmerex.women.homeworkout.dialog;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solmerex.women.burnfat.homeworkout.R;

public class DialogSettingSound_ViewBinding implements Unbinder {
  public DialogSettingSound target;

  /**
   * Clickable views are kept in fields because unbind must reach them to remove their listeners.
   */
  public View viewSettingMusic;

  public View viewSettingVoiceGuide;

  public View viewOk;

  public DialogSettingSound_ViewBinding(DialogSettingSound target, View source) {
    this.target = target;

    View view;
    target.ivCheckMusic = Utils.findRequiredViewAsType(source, R.id.iv_check_music, "field 'ivCheckMusic'", AppCompatImageView.class);
    target.ivCheckVoiceGuide = Utils.findRequiredViewAsType(source, R.id.iv_check_voice_guide, "field 'ivCheckVoiceGuide'", AppCompatImageView.class);
    view = Utils.findRequiredView(source, R.id.view_setting_music, "method 'onViewClickedClick'");
    viewSettingMusic = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The three listeners are separate objects but pass the clicked view, so the handler's
        // switch on its id selects the action.
        target.onViewClickedClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.view_setting_voice_guide, "method 'onViewClickedClick'");
    viewSettingVoiceGuide = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClickedClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_ok, "method 'onViewClickedClick'");
    viewOk = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClickedClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    DialogSettingSound target = this.target;
    // A second call throws here because the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivCheckMusic = null;
    target.ivCheckVoiceGuide = null;

    viewSettingMusic.setOnClickListener(null);
    viewSettingMusic = null;
    viewSettingVoiceGuide.setOnClickListener(null);
    viewSettingVoiceGuide = null;
    viewOk.setOnClickListener(null);
    viewOk = null;
  }
}
