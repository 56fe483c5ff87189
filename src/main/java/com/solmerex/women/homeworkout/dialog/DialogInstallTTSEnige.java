package com.solmerex.women.homeworkout.dialog;

import android.content.Context;

import unnamed.BaseDialog;

public class DialogInstallTTSEnige extends BaseDialog {
  public Context context;
  public DialogInstallTTSEnige(Context context, int layoutResID) {
    super(context, layoutResID);
    this.context = context;
    // Back cannot close it, so the download button or code has to dismiss it.
    setCancelable(false);
  }

  @Override
  public void onConfirm() {

  }

}
