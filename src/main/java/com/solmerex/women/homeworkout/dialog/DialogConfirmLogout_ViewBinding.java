/*
 * Connects DialogConfirmLogout to its layout. It stores the question text view in edtChangeName
 * and routes save and cancel clicks to onViewClicked through debouncing listeners. unbind clears
 * the field and both listeners and may run only once.
 */
package com.solmerex.women.homeworkout.dialog;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solmerex.women.burnfat.homeworkout.R;
import com.solmerex.women.homeworkout.view.CustomTextView;

public class DialogConfirmLogout_ViewBinding implements Unbinder {
    public DialogConfirmLogout target;

    public View viewSave;

    public View viewCancel;

    public DialogConfirmLogout_ViewBinding(final DialogConfirmLogout target, View source) {
        this.target = target;

        View view;
        // Throws if the layout lacks the id or the view is not a CustomTextView.
        target.edtChangeName = Utils.findRequiredViewAsType(source, R.id.edt_change_name, "field 'edtChangeName'", CustomTextView.class);
        view = Utils.findRequiredView(source, R.id.tv_save, "method 'onViewClicked'");
        viewSave = view;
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
        DialogConfirmLogout target = this.target;
        // A second unbind fails here instead of touching views already released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Drops the dialog's reference to the view.
        target.edtChangeName = null;

        viewSave.setOnClickListener(null);
        viewSave = null;
        viewCancel.setOnClickListener(null);
        viewCancel = null;
    }
}
