/*
 * Shows a step-by-step tutorial of two or three text-and-image steps, chosen by the vendor code
 * given to the constructor. initView picks strings and drawables for that code, then updateViews
 * pushes them into the bound views. The binding class's click handlers read and write checked and
 * use introPrefs when the settings button is pressed. Dismissal is forwarded to the callback.
 */
package com.solmerex.women.homeworkout.dialog;

import android.content.Context;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import butterknife.BindView;

import com.solmerex.women.burnfat.homeworkout.R;
import com.solmerex.women.homeworkout.view.CustomTextView;

import unnamed.AppDataManager;
import unnamed.BaseDialog;

public class DialogTutorialCastTv extends BaseDialog {
    @BindView(R.id.view_step3)
    public View viewStep3;
    @BindView(R.id.tv_desc_1)
    public CustomTextView tvDesc1;
    @BindView(R.id.tv_desc_2)
    public CustomTextView tvDesc2;
    @BindView(R.id.tv_desc_3)
    public CustomTextView tvDesc3;
    @BindView(R.id.iv_step2)
    public AppCompatImageView ivStep2;
    @BindView(R.id.iv_step1)
    public AppCompatImageView ivStep1;
    @BindView(R.id.iv_step3)
    public AppCompatImageView ivStep3;
    @BindView(R.id.iv_check_dialog)
    public AppCompatImageView ivCheckDialog;

    /**
     * Toggled by the binding class's check-box handler, then saved to introPrefs when the settings
     * button is pressed. It is not reset in initView.
     */
    public boolean checked = false;
    public AppDataManager introPrefs;

    public String step1Text;
    public String step2Text;
    public String step3Text;
    public boolean showStep3 = false;
    /**
     * Read only in the default branch of initView, so it must be set before initView runs to take
     * effect.
     */
    public boolean isMaxSdk = false;
    /**
     * All three icons start as the same drawable, so a step the vendor branch leaves unset keeps
     * it. For example, codes 3 and 6 leave iconStep3 at this value, but that step stays hidden.
     */
    public int iconStep1 = R.drawable.tutorial_oppo_step1;
    public int iconStep2 = R.drawable.tutorial_oppo_step1;
    public int iconStep3 = R.drawable.tutorial_oppo_step1;
    public int vendor;
    public TutorialCastTvCallback callback;

    public DialogTutorialCastTv(Context context, int layoutResId, int vendor) {
        super(context, layoutResId);
        this.vendor = vendor;
    }

    @Override
    public void initView() {
        // introPrefs is assigned only here. The settings click handler dereferences it, so
        // initView must run before that button can be used.
        introPrefs = AppDataManager.getInstance(context);
        if (ivCheckDialog != null) {
            // Starts unselected, matching the initial false value of checked.
            ivCheckDialog.setSelected(false);
        }
        // Codes 3, 4, 6 and 7 have their own steps. Every other code, including 0, falls through
        // to default.
        switch (vendor) {
            case 3:
                step1Text = context.getString(R.string.tutorial_asus_step1);
                step2Text = context.getString(R.string.tutorial_asus_step2);
                iconStep1 = R.drawable.asus_step1;
                iconStep2 = R.drawable.asus_step2;
                // Uses ivStep1 and ivStep2 directly, so binding must already have run.
                ivStep1.setBackground(context.getResources().getDrawable(R.drawable.bg_line_boder_radius_6));
                ivStep2.setBackground(context.getResources().getDrawable(R.drawable.bg_line_boder_radius_6));
                updateViews();
                break;
            case 4:
                step1Text = context.getString(R.string.tutorial_sony_step1);
                step2Text = context.getString(R.string.tutorial_sony_step2);
                step3Text = context.getString(R.string.tutorial_sony_step3);
                iconStep1 = R.drawable.sony_step1;
                iconStep2 = R.drawable.sony_step2;
                iconStep3 = R.drawable.sony_step3;
                // Code 4 is the only case that sets showStep3, so it is the only one showing a
                // third step.
                showStep3 = true;
                updateViews();
                break;
            case 6:
                step1Text = context.getString(R.string.tutorial_lenovo_step1);
                step2Text = context.getString(R.string.tutorial_lenovo_step2);
                iconStep1 = R.drawable.lenovo_step1;
                iconStep2 = R.drawable.lenovo_step2;
                updateViews();
                break;
            // Code 7 sets no second image and hides ivStep2, so step 2 shows only its text.
            case 7:
                step1Text = context.getString(R.string.tutorial_htc_step1);
                step2Text = context.getString(R.string.tutorial_htc_step2);
                iconStep1 = R.drawable.htc_step1;
                ivStep1.setBackground(context.getResources().getDrawable(R.drawable.bg_line_boder_radius_6));
                if (ivStep2 != null) {
                    ivStep2.setVisibility(View.GONE);
                }
                updateViews();
                break;
            default:
                // The two variants differ in step-1 text, both images and the bordered
                // backgrounds. They share step2Text below.
                if (isMaxSdk) {
                    step1Text = context.getString(R.string.tutorial_oppo_xiaomi_step1_sdk_max);
                    iconStep1 = R.drawable.xiaomi_step1_max_sdk;
                    iconStep2 = R.drawable.xiaomi_step2_max_sdk;
                    ivStep1.setBackground(context.getResources().getDrawable(R.drawable.bg_line_boder_radius_6));
                    ivStep2.setBackground(context.getResources().getDrawable(R.drawable.bg_line_boder_radius_6));
                } else {
                    step1Text = context.getString(R.string.tutorial_oppo_xiaomi_step1);
                    iconStep1 = R.drawable.tutorial_oppo_step1;
                    iconStep2 = R.drawable.tutorial_oppo_step2;
                }
                step2Text = context.getString(R.string.tutorial_oppo_xiaomi_step2);
                updateViews();
        }
    }

    /**
     * Pushes the chosen texts and drawables into the views. viewStep3 is not null-checked, unlike
     * the other views, so binding must have run first.
     */
    public final void updateViews() {
        if (showStep3) {
            viewStep3.setVisibility(View.VISIBLE);
        } else {
            viewStep3.setVisibility(View.GONE);
        }
        if (tvDesc1 != null) {
            tvDesc1.setText(step1Text);
        }
        if (tvDesc2 != null) {
            tvDesc2.setText(step2Text);

        }
        if (tvDesc3 != null) {
            tvDesc3.setText(step3Text);

        }
        if (ivStep1 != null) {
            ivStep1.setImageResource(iconStep1);
        }
        if (ivStep2 != null) {
            ivStep2.setImageResource(iconStep2);
        }
        if (ivStep3 != null) {
            ivStep3.setImageResource(iconStep3);
        }
    }

    /**
     * The callback is optional; without one, dismissal notifies no one.
     */
    @Override
    public void onDialogDismiss() {
        if (callback != null) {
            callback.onDismiss();
        }
    }

    /**
     * onDismiss is called from onDialogDismiss. onOpenSettings is called by the binding class
     * after the system settings screen is launched.
     */
    public interface TutorialCastTvCallback {
        void onDismiss();

        void onOpenSettings();
    }
}
