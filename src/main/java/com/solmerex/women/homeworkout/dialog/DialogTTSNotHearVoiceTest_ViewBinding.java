/*
 * Attaches debounced click listeners to DialogTTSNotHearVoiceTest's download and select buttons.
 * Both pass the tapped view to onViewClicked, which branches on the view id. unbind detaches both
 * listeners and can run only once.
 */
package com.solmerex.women.homeworkout.dialog;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solmerex.women.burnfat.homeworkout.R;

public class DialogTTSNotHearVoiceTest_ViewBinding implements Unbinder {
  public DialogTTSNotHearVoiceTest target;

  public View downloadButton;
  public View selectButton;

  public DialogTTSNotHearVoiceTest_ViewBinding(DialogTTSNotHearVoiceTest target, View source) {
    this.target = target;
    View view;

    view = Utils.findRequiredView(source, R.id.btn_download_tts, "method 'onViewClicked'");
    downloadButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passing p0 through matters, because onViewClicked picks its action from p0's id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_select_tts, "method 'onViewClicked'");
    selectButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    DialogTTSNotHearVoiceTest target = this.target;
    // Throws on a second unbind because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    downloadButton.setOnClickListener(null);
    downloadButton = null;
    selectButton.setOnClickListener(null);
    selectButton = null;
  }
}
