/*
 * Confirmation for disconnecting Google Fit from the settings screen. On save it clears the
 * activity's connection flag, persists false through its settings manager and refreshes the
 * displayed Google Fit state, then closes; cancel only closes.
 */
package com.solmerex.women.homeworkout.dialog;

import android.content.Context;
import android.view.View;

import butterknife.OnClick;

import com.solmerex.women.burnfat.homeworkout.R;
import com.solmerex.women.homeworkout.setting.SettingActivity;

import unnamed.BaseDialog;
import unnamed.LogoutDialogListener;

public class DialogConfirmLogoutGooglefit extends BaseDialog {

    public OnGooglefitLogoutListener listener;

    public DialogConfirmLogoutGooglefit(Context context, int theme) {
        super(context, theme);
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
                    // The listener must be a LogoutDialogListener; its activity receives the three
                    // updates in order: memory, then storage, then display.
                    SettingActivity activity = ((LogoutDialogListener) listener).activity;
                    activity.googleFitConnected = false;
                    activity.settingsManager.setGoogleFitConnected(false);
                    activity.updateGoogleFitState(false);
                }
                dismiss();
                break;
        }
    }

    public interface OnGooglefitLogoutListener {

    }
}
