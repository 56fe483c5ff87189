/*
 * Wires DialogChooseHours to its inflated layout. The constructor looks up both number pickers and
 * the title text and icon by id and stores them in the dialog's fields. It then routes clicks on
 * save and cancel to onViewClicked through debouncing listeners. unbind reverses all of this and
 * may run only once.
 */
package com.solmerex.women.homeworkout.dialog;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.carbswang.android.numberpickerview.library.NumberPickerView;

import com.solmerex.women.burnfat.homeworkout.R;
import com.solmerex.women.homeworkout.view.CustomTextView;

public class DialogChooseHours_ViewBinding implements Unbinder {
    public DialogChooseHours target;

    /**
     * Kept so unbind can detach the save listener later.
     */
    public View viewSave;

    public View viewCancel;

    public DialogChooseHours_ViewBinding(final DialogChooseHours target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is absent or the view has another type; the
        // quoted text names the field in that error.
        target.pickerView1 = Utils.findRequiredViewAsType(source, R.id.npv_number1, "field 'pickerView1'", NumberPickerView.class);
        target.pickerView2 = Utils.findRequiredViewAsType(source, R.id.npv_number2, "field 'pickerView2'", NumberPickerView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", CustomTextView.class);
        target.ivTitle = Utils.findRequiredViewAsType(source, R.id.iv_title, "field 'ivTitle'", AppCompatImageView.class);
        view = Utils.findRequiredView(source, R.id.tv_save, "method 'onViewClicked'");
        viewSave = view;
        // The debouncing listener ignores further clicks until the current one has been
        // dispatched, which guards against a double tap saving twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onViewClicked'");
        viewCancel = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        DialogChooseHours target = this.target;
        // A second unbind fails here instead of clearing fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.pickerView1 = null;
        target.pickerView2 = null;
        target.tvTitle = null;
        target.ivTitle = null;

        viewSave.setOnClickListener(null);
        viewSave = null;
        viewCancel.setOnClickListener(null);
        viewCancel = null;
    }
}
