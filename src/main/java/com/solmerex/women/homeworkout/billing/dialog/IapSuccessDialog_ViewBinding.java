/*
 * Finds the OK view in the dialog layout and gives it a debounced click listener; the target
 * dialog is not stored.
 */
package com.solmerex.women.homeworkout.billing.dialog;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solmerex.women.burnfat.homeworkout.R;

public class IapSuccessDialog_ViewBinding implements Unbinder {
    public View viewOk;

    public IapSuccessDialog_ViewBinding(final IapSuccessDialog target, View source) {
        // Throws if the layout has no tv_ok view; the method name in the string is used in that
        // error message.
        viewOk = Utils.findRequiredView(source, R.id.tv_ok, "method 'clickOk'");
        // The debouncing listener ignores a click that comes right after one that was just
        // handled.
        viewOk.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                throw null;
            }
        });
    }

    @Override
    public void unbind() {
        throw new IllegalStateException("Bindings already cleared.");
    }
}
