/*
 * Wires DialogTestVoice to its inflated layout by hand. It looks up the content text view and both
 * buttons, which fails if any is missing, and sends each button's clicks to onViewClicked, which
 * tells them apart by view id. unbind undoes all of this and may run only once.
 */
package com.solmerex.women.homeworkout.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solmerex.women.burnfat.homeworkout.R;

public class DialogTestVoice_ViewBinding implements Unbinder {
    public DialogTestVoice target;

    public View viewNo;
    public View viewYes;

    public DialogTestVoice_ViewBinding(DialogTestVoice target, View source) {
        this.target = target;

        View view;
        // Throws if the id is absent or the view is not a TextView; the quoted text names the
        // field in that error.
        target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_no, "method 'onViewClicked'");
        viewNo = view;
        // The debouncing listener ignores a second click that arrives before the first is handled,
        // so a double tap does not run onViewClicked twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_yes, "method 'onViewClicked'");
        viewYes = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        DialogTestVoice target = this.target;
        // A second unbind throws, because target was cleared to null by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvContent = null;

        // Removing the listeners drops the anonymous classes' references to the dialog, so the
        // dialog is not held in memory after unbinding.
        viewNo.setOnClickListener(null);
        viewNo = null;
        viewYes.setOnClickListener(null);
        viewYes = null;
    }
}
