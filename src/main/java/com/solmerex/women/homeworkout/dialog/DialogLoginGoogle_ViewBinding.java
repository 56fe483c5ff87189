/*
 * Binds the viewSign button of the sign-in dialog. Each debounced click calls the optional confirm
 * listener and then dismisses the dialog, whether or not a listener is set. unbind must be called
 * only once; it clears the target and removes the click listener.
 */
package com.solmerex.women.homeworkout.dialog;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solmerex.women.burnfat.homeworkout.R;

public class DialogLoginGoogle_ViewBinding implements Unbinder {
  public DialogLoginGoogle target;

  public View viewSign;

  public DialogLoginGoogle_ViewBinding(DialogLoginGoogle target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.viewSign, "method 'onClickConfirm'");
    viewSign = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        DialogLoginGoogle google = target;
        // A null listener is allowed; the click then only closes the dialog.
        DialogLoginGoogle.OnConfirmListener listener = google.listener;
        if (listener != null) {
          listener.onConfirm();
        }
        google.dismiss();
      }
    });
  }

  @Override
  public void unbind() {
    DialogLoginGoogle target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    viewSign.setOnClickListener(null);
    viewSign = null;
  }
}
