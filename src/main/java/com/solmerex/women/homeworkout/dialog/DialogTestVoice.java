/*
 * Shows a yes/no dialog asking whether a test voice was heard, with the text held in content. A
 * "no" click opens a follow-up dialog for users who heard nothing, but only while the settings
 * activity held by the callback is still running. Both buttons then dismiss this dialog.
 */
package com.solmerex.women.homeworkout.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.solmerex.women.burnfat.homeworkout.R;
import com.solmerex.women.homeworkout.setting.SettingActivity;

import java.util.Objects;

import unnamed.BaseDialog;
import unnamed.SettingTtsCallback;
import unnamed.SettingTestVoiceCallback;

public class DialogTestVoice extends BaseDialog {
    @BindView(R.id.tv_content)
    public TextView tvContent;

    /**
     * Both branches cast this to SettingTestVoiceCallback, so it must hold an instance of that
     * class. Any other implementation throws ClassCastException on either click.
     */
    public DialogTestVoiceCallback callback;
    public String content;

    public DialogTestVoice(Context context, int layoutResId) {
        super(context, layoutResId);
    }

    public interface DialogTestVoiceCallback {
    }

    @Override
    public void initView() {
        // content is copied only when initView runs. A value assigned later is not shown unless
        // initView runs again.
        if (tvContent != null) {
            tvContent.setText(content);
        }
    }

    @OnClick({R.id.tv_no, R.id.tv_yes})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_no: {
                // Voice not heard: offer the troubleshooting dialog
                SettingTestVoiceCallback testVoiceCallback = (SettingTestVoiceCallback) callback;
                if (!testVoiceCallback.activity.isFinishing()) {
                    SettingActivity activity = testVoiceCallback.activity;
                    if (!activity.isFinishing()) {
                        // Exceptions from building or showing the follow-up dialog are printed and
                        // swallowed, so dismiss below still runs.
                        try {
                            DialogTTSNotHearVoiceTest notHearDialog = new DialogTTSNotHearVoiceTest(activity,
                                    R.layout.dialog_not_hear_voice);
                            notHearDialog.listener = new SettingTtsCallback(activity, activity);
                            // Checked again just before showing, because Android refuses to show a
                            // dialog window for an activity that is finishing.
                            if (!activity.isFinishing()) {
                                notHearDialog.showDialog(false, false);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
                dismiss();
                break;
            }
            case R.id.tv_yes:
                // Has no effect beyond checks: the cast throws ClassCastException on a wrong type,
                // and requireNonNull throws NullPointerException when callback is null.
                Objects.requireNonNull((SettingTestVoiceCallback) callback);
                dismiss();
                break;
        }
    }
}
