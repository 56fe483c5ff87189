/*
 * Binds DialogSyncData's panels and text views and wires its continue, cancel and settings
 * buttons. Continue and cancel read the dialog's SyncListener, which must be a DialogSyncCallback,
 * and use it to reach the owning SyncManager and the dialog it controls. Continue restarts a
 * download, and cancel switches sync off and signs out of Google. The settings button only
 * dismisses. unbind clears the fields and listeners once and throws if called again.
 */
package com.solmerex.women.homeworkout.dialog;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.fitness.Fitness;
import com.solmerex.women.burnfat.homeworkout.R;

import unnamed.ActivityCacheRepository;
import unnamed.AppDataManager;
import unnamed.DialogSyncCallback;
import unnamed.SignOutCompleteListener;
import unnamed.SyncManager;

public class DialogSyncData_ViewBinding implements Unbinder {
  public DialogSyncData target;

  /**
   * These buttons are kept so unbind can detach their listeners.
   */
  public View continueButton;
  public View cancelButton;
  public View continueSettingButton;

  public DialogSyncData_ViewBinding(DialogSyncData target, View source) {
    this.target = target;
    View view;

    target.vAccess = Utils.findRequiredView(source, R.id.view_access, "field 'vAccess'");
    target.vLoading = Utils.findRequiredView(source, R.id.view_loading, "field 'vLoading'");
    target.vSetting = Utils.findRequiredView(source, R.id.view_setting, "field 'vSetting'");
    target.viewLoginLoading = Utils.findRequiredViewAsType(source, R.id.viewLoginLoading, "field 'viewLoginLoading'", ViewGroup.class);
    target.tvLogIn = Utils.findRequiredViewAsType(source, R.id.tvLogIn, "field 'tvLogIn'", TextView.class);
    target.tvContent =
        Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    view =
        Utils.findRequiredView(source, R.id.tv_continue, "method 'onClickContinue'");
    continueButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // With a null listener the tap does nothing and the dialog stays open.
        DialogSyncData.SyncListener listener = target.listener;
        if (listener != null) {
          // The listener is expected to be a DialogSyncCallback; the cast fails for any other
          // SyncListener type.
          DialogSyncCallback callback = (DialogSyncCallback) listener;
          // Shows the loading panel and clears the activity cache before downloadData runs, so the
          // cache is emptied first.
          callback.data.showState(0);
          ActivityCacheRepository.getInstance(callback.owner.activity.getApplicationContext())
              .clearCache();
          // Passes the callback's label and dialog through, with false as the last argument.
          callback.owner.downloadData(callback.label, callback.data, false);
        }
      }
    });
    view =
        Utils.findRequiredView(source, R.id.tv_cancel, "method 'onClickCancel'");
    cancelButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        DialogSyncData data = target;
        DialogSyncData.SyncListener listener = data.listener;
        if (listener != null) {
          DialogSyncCallback callback = (DialogSyncCallback) listener;
          // Moves the dialog to the state that shows the logout label, then resets the stored sync
          // status to 0 and the sync-required flag to false.
          callback.data.showState(3);
          AppDataManager.getInstance(callback.owner.activity).setSyncStatus(0);
          AppDataManager.getInstance(callback.owner.activity).setSyncRequired(false);
          SyncManager syncManager = callback.owner;
          DialogSyncData dialog = callback.data;
          // Turn sync off: disable Google Fit and sign out of the Google account
          try {
            Activity activity = syncManager.activity;
            // Any exception from disabling Google Fit is printed and swallowed, so the sign-out
            // below still runs.
            Fitness.getConfigClient(activity, GoogleSignIn.getLastSignedInAccount(activity)).disableFit();
          } catch (Exception e) {
            e.printStackTrace();
          }
          GoogleSignInOptions options = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
              .requestEmail().build();
          GoogleSignInClient client = GoogleSignIn.getClient(syncManager.activity, options);
          AppDataManager dataManager = AppDataManager.getInstance(syncManager.activity);
          // Sign-out completes asynchronously, and SignOutCompleteListener receives the data
          // manager and the dialog to act on when it finishes.
          client.signOut().addOnCompleteListener(new SignOutCompleteListener(dataManager, dialog));
        }
        // Dismisses whether or not a listener was set, and without waiting for the asynchronous
        // sign-out.
        data.dismiss();
      }
    });
    view =
        Utils.findRequiredView(source, R.id.tv_continue_setting, "method 'onClickSetting'");
    continueSettingButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The settings button only closes the dialog and never reads the listener.
        target.dismiss();
      }
    });
  }

  @Override
  public void unbind() {
    DialogSyncData target = this.target;
    // A second unbind throws because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vAccess = null;
    target.vLoading = null;
    target.vSetting = null;
    target.viewLoginLoading = null;
    target.tvLogIn = null;
    target.tvContent = null;

    continueButton.setOnClickListener(null);
    continueButton = null;
    cancelButton.setOnClickListener(null);
    cancelButton = null;
    continueSettingButton.setOnClickListener(null);
    continueSettingButton = null;
  }
}
