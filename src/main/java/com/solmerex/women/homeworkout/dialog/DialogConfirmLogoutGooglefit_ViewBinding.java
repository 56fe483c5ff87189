/*
 * Connects DialogConfirmLogoutGooglefit to its layout by routing clicks on save and cancel to
 * onViewClicked. It binds no fields, so unbind only detaches the two listeners and releases the
 * views.
 */
package com.solmerex.women.homeworkout.dialog;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solmerex.women.burnfat.homeworkout.R;

public class DialogConfirmLogoutGooglefit_ViewBinding implements Unbinder {
    public DialogConfirmLogoutGooglefit target;

    public View viewSave;

    public View viewCancel;

    public DialogConfirmLogoutGooglefit_ViewBinding(final DialogConfirmLogoutGooglefit target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws when the layout lacks the id, naming onViewClicked in the
        // message.
        view = Utils.findRequiredView(source, R.id.tv_save, "method 'onViewClicked'");
        viewSave = view;
        // The debouncing listener ignores a repeat tap that arrives before the first one has been
        // handled.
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
        DialogConfirmLogoutGooglefit target = this.target;
        // Calling unbind a second time throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        viewSave.setOnClickListener(null);
        viewSave = null;
        viewCancel.setOnClickListener(null);
        viewCancel = null;
    }
}
