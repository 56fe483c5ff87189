/*
 * Looks up FragmentStartQuestion1's views in the inflated layout and stores them in the fragment's
 * fields. Taps on the five area labels and the skip button all go to the fragment's onViewClicked,
 * which gets the tapped view. The four line images become fields only and get no click handler.
 * unbind undoes this once: it nulls the fields and detaches the listeners, and a second call
 * throws because target is already null.
 */
package com.solmerex.women.homeworkout.start.fragment;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solmerex.women.burnfat.homeworkout.R;
import com.solmerex.women.homeworkout.view.CustomTextView;

/**
 * Binds the five focus areas, their line images and the skip button to onViewClicked.
 */
public class FragmentStartQuestion1_ViewBinding implements Unbinder {
    /**
     * Held until unbind; null afterwards marks the binding as cleared.
     */
    public FragmentStartQuestion1 target;

    /**
     * The six views that got a listener, kept so unbind can detach the same ones, including the
     * skip button, which has no field on the fragment.
     */
    public View[] clickViews;

    public FragmentStartQuestion1_ViewBinding(final FragmentStartQuestion1 target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing from the layout or the view has
        // another type; the description string names the field and method in that error.
        target.tvFullBody = Utils.findRequiredViewAsType(source, R.id.tv_full_body, "field 'tvFullBody' and method 'onViewClicked'", CustomTextView.class);
        target.tvAbs = Utils.findRequiredViewAsType(source, R.id.tv_abs, "field 'tvAbs' and method 'onViewClicked'", CustomTextView.class);
        target.tvArm = Utils.findRequiredViewAsType(source, R.id.tv_arm, "field 'tvArm' and method 'onViewClicked'", CustomTextView.class);
        target.tvButt = Utils.findRequiredViewAsType(source, R.id.tv_butt, "field 'tvButt' and method 'onViewClicked'", CustomTextView.class);
        target.tvLeg = Utils.findRequiredViewAsType(source, R.id.tv_leg, "field 'tvLeg' and method 'onViewClicked'", CustomTextView.class);
        target.ivLineAbs = Utils.findRequiredViewAsType(source, R.id.iv_line_abs, "field 'ivLineAbs'", AppCompatImageView.class);
        target.ivLineArm = Utils.findRequiredViewAsType(source, R.id.iv_line_arm, "field 'ivLineArm'", AppCompatImageView.class);
        target.ivLineButt = Utils.findRequiredViewAsType(source, R.id.iv_line_butt, "field 'ivLineButt'", AppCompatImageView.class);
        target.ivLineLeg = Utils.findRequiredViewAsType(source, R.id.iv_line_leg, "field 'ivLineLeg'", AppCompatImageView.class);
        View skip = Utils.findRequiredView(source, R.id.bt_skip, "method 'onViewClicked'");
        // The order only decides the order in which listeners are attached; onViewClicked tells
        // the views apart by the view it receives.
        clickViews = new View[]{target.tvFullBody, target.tvAbs, target.tvArm, target.tvButt, target.tvLeg, skip};
        for (View view : clickViews) {
            // Each view gets its own debouncing listener, which ignores a click arriving before
            // the main thread has finished with the previous one.
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onViewClicked(p0);
                }
            });
        }
    }

    @Override
    public void unbind() {
        FragmentStartQuestion1 target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvFullBody = null;
        target.tvAbs = null;
        target.tvArm = null;
        target.tvButt = null;
        target.tvLeg = null;
        target.ivLineAbs = null;
        target.ivLineArm = null;
        target.ivLineButt = null;
        target.ivLineLeg = null;

        // Detaching the listeners drops the anonymous listeners' references to the fragment held
        // by the views.
        for (View view : clickViews) view.setOnClickListener(null);
        clickViews = null;
    }
}
