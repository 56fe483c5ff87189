package com.solmerex.women.homeworkout.dialog;

import android.content.Context;

import unnamed.BaseDialog;

public class DialogInstallTTSEnige extends BaseDialog {
  public Context context;
  public DialogInstallTTSEnige(Context context, int layoutResID) {
    super(context, layoutResID);
    this.context = context;
    // This is guarded because dialog may be null. When it is present, back cannot close it, so the
    // download button or code has to dismiss it.
    if (dialog != null) {
      dialog.setCancelable(false);
    }
  }

  @Override
  public void onConfirm() {

  }

}
