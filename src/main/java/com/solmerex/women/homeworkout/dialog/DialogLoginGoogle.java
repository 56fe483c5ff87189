/*
 * Sign-in prompt dialog shown with the dialog_login_review layout; it closes on back or on an
 * outside touch, and the binding class invokes its confirm listener.
 */
package com.solmerex.women.homeworkout.dialog;

import android.content.Context;
import android.os.Bundle;

import com.solmerex.women.burnfat.homeworkout.R;

import unnamed.BaseDialog;

public class DialogLoginGoogle  extends BaseDialog {
  public OnConfirmListener listener;
  public DialogLoginGoogle(Context context) {
    super(context);
  }

  /**
   * Called when the sign button is clicked, before the dialog dismisses.
   */
  public interface OnConfirmListener{
    void onConfirm();
  }
  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setCancelable(true);
    setCanceledOnTouchOutside(true);
  }

  @Override
  public int getLayoutId() {
    return R.layout.dialog_login_review;
  }

  @Override
  public void show() {
    super.show();
  }

}
