/*
 * Logout confirmation shown from the profile screen. Its listener is expected to be an
 * EditProfileLogoutListener, whose activity field supplies the login flag, session and SyncManager
 * used on save. When the session reports logged in, save calls sync with the user id and true;
 * otherwise it calls logout(null). Both calls need a stored user. Failures inside that path are
 * caught and printed, so the dialog closes afterwards either way.
 */
package com.solmerex.women.homeworkout.dialog;

import android.content.Context;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.fitness.Fitness;
import com.solmerex.women.burnfat.homeworkout.R;
import com.solmerex.women.homeworkout.config.UserModel;
import com.solmerex.women.homeworkout.profile.activity.EditProfileActivity;
import com.solmerex.women.homeworkout.view.CustomTextView;

import unnamed.BaseDialog;
import unnamed.EditProfileLogoutListener;
import unnamed.SyncManager;

/**
 * Asks the user to confirm signing out. On save, for a signed-in user, it turns Fit off and
 * logs out through SyncManager. The dialog always closes afterwards.
 */
public class DialogConfirmLogout extends BaseDialog {

    @BindView(R.id.edt_change_name)
    public CustomTextView edtChangeName;

    /**
     * Only used after a cast to EditProfileLogoutListener; the interface itself declares nothing.
     */
    public OnLogoutConfirmListener listener;

    public DialogConfirmLogout(Context context, int theme) {
        super(context, theme);
        // The question is set only if the view is already bound when the constructor body runs.
        if (edtChangeName != null) {
            edtChangeName.setText(R.string.question_logout_google);
        }
    }

    public void onDayChanged() {

    }

    @Override
    public void onCancelled() {

    }

    @OnClick({R.id.tv_cancel, R.id.tv_save})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                dismiss();
                break;
            case R.id.tv_save:
                if (listener != null) {
                    // The cast sits outside the try, so a listener of another type throws here.
                    EditProfileActivity activity = ((EditProfileLogoutListener) listener).activity;
                    try {
                        // Nothing is disabled or logged out unless a user is signed in.
                        if (activity.isLoggedIn) {
                            // Disabling Fit has its own try, so a failure there still lets the
                            // sync or logout run.
                            try {
                                Fitness.getConfigClient(activity, GoogleSignIn.getLastSignedInAccount(activity)).disableFit();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            boolean signedIn = activity.session.isLoggedIn();
                            UserModel user = activity.session.getUser();
                            if (user != null) {
                                String userId = user.id;
                                // Created lazily and stored on the activity, so later calls reuse
                                // it.
                                if (activity.syncManager == null) {
                                    activity.syncManager = new SyncManager(activity);
                                }
                                if (signedIn) {
                                    activity.syncManager.sync(userId, true);
                                } else {
                                    activity.syncManager.logout(null);
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                dismiss();
                break;
        }
    }

    public interface OnLogoutConfirmListener {

    }

}
