/*
 * Shows an update prompt that the user cannot cancel, over a half-dimmed background. setupView
 * binds the views with ButterKnife, clears the title and fills the description from an HTML
 * string. Both buttons are wired in the generated binding, and each one only dismisses the dialog.
 */
package com.solmerex.women.homeworkout.other;

import android.content.DialogInterface;
import android.os.Build;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.solmerex.women.burnfat.homeworkout.R;


import unnamed.BaseDialogFragment;

public class DialogUpdate extends BaseDialogFragment {

    @BindView(R.id.tv_title)
    public TextView tvTitle;
    @BindView(R.id.tv_des)
    public TextView tvDes;

    @Override
    public void setupView(View view) {
        ButterKnife.bind(this, view);
        tvTitle.setText(null);
        // On API 24 and above the flagged overload is used with legacy mode, and older releases
        // use the single-argument form.
        tvDes.setText(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ? Html.fromHtml("", Html.FROM_HTML_MODE_LEGACY) : Html.fromHtml(""));
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_update;
    }

    @Override
    public boolean isDialogCancelable() {
        return false;
    }

    @Override
    public float getDimAmount() {
        return 0.5f;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
    }
}
