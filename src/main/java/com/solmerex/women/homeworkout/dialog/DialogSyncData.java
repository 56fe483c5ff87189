/*
 * A non-cancelable sync dialog whose content switches among loading, access, settings and login
 * panels through showState. Callers pick one of five integer states, and showState shows that
 * state's panel while hiding the others. The buttons, and the SyncListener they consult, are wired
 * by the companion binding class.
 */
package com.solmerex.women.homeworkout.dialog;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.solmerex.women.burnfat.homeworkout.R;

import unnamed.BaseDialog;

public class DialogSyncData extends BaseDialog {

  @BindView(R.id.view_access)
  public View vAccess;
  @BindView(R.id.view_loading)
  public View vLoading;
  @BindView(R.id.view_setting)
  public View vSetting;
  @BindView(R.id.tv_content)
  public TextView tvContent;
  /**
   * The login panel and its label, used only by states 3 and 4.
   */
  @BindView(R.id.viewLoginLoading) public ViewGroup viewLoginLoading;
  @BindView(R.id.tvLogIn) public TextView tvLogIn;
  /**
   * Set by the caller. The binding class casts it to DialogSyncCallback when continue or cancel is
   * tapped, and skips it when it is null.
   */
  public SyncListener listener;

  public DialogSyncData(Context context, int resId) {
    super(context, resId);
  }

  @Override
  public void initDialog() {
    // Back presses and outside touches no longer close the dialog, so it closes only through its
    // buttons or from code.
    setCancelable(false);
  }

  @Override public void initView() {

  }

  /**
   * States 0 to 2 keep tvContent visible and show exactly one of the loading, access and settings
   * panels. States 3 and 4 hide those panels and tvContent, then show the login panel. Any other
   * value changes nothing.
   */
  public void showState(int state) {
    switch (state) {
      case 0: // Load Data
        if (vAccess != null) {
          vAccess.setVisibility(View.GONE);
        }
        if (vLoading != null) {
          vLoading.setVisibility(View.VISIBLE);
        }
        if (vSetting != null) {
          vSetting.setVisibility(View.GONE);
        }
        if (viewLoginLoading != null) {
          viewLoginLoading.setVisibility(View.GONE);
        }
        if (tvContent != null) {
          tvContent.setVisibility(View.VISIBLE);
        }
        break;

      case 1: // Access
        if (vAccess != null) {
          vAccess.setVisibility(View.VISIBLE);
        }
        if (vLoading != null) {
          vLoading.setVisibility(View.GONE);
        }
        if (vSetting != null) {
          vSetting.setVisibility(View.GONE);
        }
        if (viewLoginLoading != null) {
          viewLoginLoading.setVisibility(View.GONE);
        }
        if (tvContent != null) {
          tvContent.setVisibility(View.VISIBLE);
        }
        break;

      case 2: // Setting
        if (vAccess != null) {
          vAccess.setVisibility(View.GONE);
        }
        if (vLoading != null) {
          vLoading.setVisibility(View.GONE);
        }
        if (vSetting != null) {
          vSetting.setVisibility(View.VISIBLE);
        }
        if (viewLoginLoading != null) {
          viewLoginLoading.setVisibility(View.GONE);
        }
        if (tvContent != null) {
          tvContent.setVisibility(View.VISIBLE);
        }
        break;
      // Shows the login panel with the logout label; the cancel handler in the binding class
      // switches to this state.
      case 3:
        if (vAccess != null) {
          vAccess.setVisibility(View.GONE);
        }
        if (vLoading != null) {
          vLoading.setVisibility(View.GONE);
        }
        if (vSetting != null) {
          vSetting.setVisibility(View.GONE);
        }
        if (viewLoginLoading != null) {
          viewLoginLoading.setVisibility(View.VISIBLE);
        }
        if (tvLogIn != null) {
          tvLogIn.setText(R.string.all_logout);
        }
        if (tvContent != null) {
          tvContent.setVisibility(View.GONE);
        }
        break;
      // Same layout as state 3, but with the login label.
      case 4:
        if (vAccess != null) {
          vAccess.setVisibility(View.GONE);
        }
        if (vLoading != null) {
          vLoading.setVisibility(View.GONE);
        }
        if (vSetting != null) {
          vSetting.setVisibility(View.GONE);
        }
        if (viewLoginLoading != null) {
          viewLoginLoading.setVisibility(View.VISIBLE);
        }
        if (tvLogIn != null) {
          tvLogIn.setText(R.string.all_login);
        }
        if (tvContent != null) {
          tvContent.setVisibility(View.GONE);
        }
        break;
    }
  }

  public interface SyncListener {
  }
}
