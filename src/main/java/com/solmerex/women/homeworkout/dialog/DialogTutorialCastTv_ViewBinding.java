/*
 * Wires DialogTutorialCastTv to its layout and holds the dialog's two click handlers. One toggles
 * the "don't show again" state in both the check image and the dialog's checked flag. The other
 * saves that flag, opens the system settings screen and notifies the callback. unbind clears the
 * bound fields and listeners, and may run only once.
 */
package com.solmerex.women.homeworkout.dialog;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solmerex.women.burnfat.homeworkout.R;
import com.solmerex.women.homeworkout.view.CustomTextView;

public class DialogTutorialCastTv_ViewBinding implements Unbinder {
    public DialogTutorialCastTv target;

    public View viewCheckHideDialog;
    public View viewOpenSetting;

    public DialogTutorialCastTv_ViewBinding(DialogTutorialCastTv target, View source) {
        this.target = target;

        View view;
        // Every view here is required, so a layout missing any of these ids fails at bind time
        // rather than later.
        target.viewStep3 = Utils.findRequiredView(source, R.id.view_step3, "field 'viewStep3'");
        target.tvDesc1 = Utils.findRequiredViewAsType(source, R.id.tv_desc_1, "field 'tvDesc1'", CustomTextView.class);
        target.tvDesc2 = Utils.findRequiredViewAsType(source, R.id.tv_desc_2, "field 'tvDesc2'", CustomTextView.class);
        target.tvDesc3 = Utils.findRequiredViewAsType(source, R.id.tv_desc_3, "field 'tvDesc3'", CustomTextView.class);
        target.ivStep2 = Utils.findRequiredViewAsType(source, R.id.iv_step2, "field 'ivStep2'", AppCompatImageView.class);
        target.ivStep1 = Utils.findRequiredViewAsType(source, R.id.iv_step1, "field 'ivStep1'", AppCompatImageView.class);
        target.ivStep3 = Utils.findRequiredViewAsType(source, R.id.iv_step3, "field 'ivStep3'", AppCompatImageView.class);
        target.ivCheckDialog = Utils.findRequiredViewAsType(source, R.id.iv_check_dialog, "field 'ivCheckDialog'", AppCompatImageView.class);
        view = Utils.findRequiredView(source, R.id.view_check_hide_dialog, "method 'ClickCheck'");
        viewCheckHideDialog = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Toggle the "don't show again" check box
                ImageView ivCheckDialog = target.ivCheckDialog;
                // Without the image view the toggle does nothing, so the image selection and
                // checked never go out of step.
                if (ivCheckDialog != null) {
                    if (target.checked) {
                        ivCheckDialog.setSelected(false);
                        target.checked = false;
                    } else {
                        ivCheckDialog.setSelected(true);
                        target.checked = true;
                    }
                }
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_open_setting, "method 'ClickCheckOpenSetting'");
        viewOpenSetting = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Needs introPrefs, which initView assigns; pressing this button before initView
                // has run throws NullPointerException. The stored value is whatever checked holds,
                // e.g. true after a single tap on the check box.
                target.introPrefs.putBoolean("key_show_cast_intro_dialog", target.checked);
                // The action string is the platform's main Settings screen intent action.
                target.context.startActivity(new Intent("android.settings.SETTINGS"));
                // Only the callback is told; this handler does not dismiss the dialog itself.
                DialogTutorialCastTv.TutorialCastTvCallback callback = target.callback;
                if (callback != null) {
                    callback.onOpenSettings();
                }
            }
        });
    }

    @Override
    public void unbind() {
        DialogTutorialCastTv target = this.target;
        // A second unbind throws, because target was cleared to null by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.viewStep3 = null;
        target.tvDesc1 = null;
        target.tvDesc2 = null;
        target.tvDesc3 = null;
        target.ivStep2 = null;
        target.ivStep1 = null;
        target.ivStep3 = null;
        target.ivCheckDialog = null;

        // Removing the listeners drops the anonymous classes' references to the dialog.
        viewCheckHideDialog.setOnClickListener(null);
        viewCheckHideDialog = null;
        viewOpenSetting.setOnClickListener(null);
        viewOpenSetting = null;
    }
}
