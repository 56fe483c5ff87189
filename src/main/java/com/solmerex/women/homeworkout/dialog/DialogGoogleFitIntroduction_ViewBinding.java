/*
 * Wires the single tv_sync button of the introduction dialog. A click notifies the dialog's
 * OnConfirmListener when one is set, then dismisses the dialog either way, so a missing listener
 * still closes it. unbind may run only once and detaches the click listener.
 */
package com.solmerex.women.homeworkout.dialog;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solmerex.women.burnfat.homeworkout.R;

public class DialogGoogleFitIntroduction_ViewBinding implements Unbinder {
  public DialogGoogleFitIntroduction target;

  public View viewSync;

  public DialogGoogleFitIntroduction_ViewBinding(DialogGoogleFitIntroduction target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_sync, "method 'clickOk'");
    viewSync = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The listener field is read at click time, so a listener assigned after binding is still
        // used.
        DialogGoogleFitIntroduction introduction = target;
        DialogGoogleFitIntroduction.OnConfirmListener listener = introduction.listener;
        if (listener != null) {
          listener.onConfirm();
        }
        introduction.dismiss();
      }
    });
  }

  @Override
  public void unbind() {
    DialogGoogleFitIntroduction target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    viewSync.setOnClickListener(null);
    viewSync = null;
  }
}
