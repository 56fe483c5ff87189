/*
 * Wires the download icon of the install dialog: a debounced click starts the engine install
 * through IntentUtils, using the context saved by the dialog's constructor, then dismisses the
 * dialog. unbind works once and removes the listener.
 */
package com.solmerex.women.homeworkout.dialog;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solmerex.women.burnfat.homeworkout.R;

import unnamed.IntentUtils;

public class DialogInstallTTSEnige_ViewBinding implements Unbinder {
  public DialogInstallTTSEnige target;

  public View viewDownload;

  public DialogInstallTTSEnige_ViewBinding(DialogInstallTTSEnige target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_download, "method 'download'");
    viewDownload = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        DialogInstallTTSEnige enige = target;
        IntentUtils.installTTSEngine(enige.context);
        // Dismissal follows the install call, so the dialog closes only if that call returns
        // normally.
        enige.dismiss();
      }
    });
  }

  @Override
  public void unbind() {
    DialogInstallTTSEnige target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    viewDownload.setOnClickListener(null);
    viewDownload = null;
  }
}
