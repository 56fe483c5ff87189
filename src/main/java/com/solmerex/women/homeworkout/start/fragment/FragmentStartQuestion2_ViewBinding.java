/*
 * Fills FragmentStartQuestion2's title and level fields from the inflated layout and sends taps on
 * the three levels to onLevelClicked, which tells them apart by view id. unbind detaches the
 * listeners before nulling the fields, because it reaches the views only through those fields. A
 * second unbind throws.
 */
package com.solmerex.women.homeworkout.start.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solmerex.women.burnfat.homeworkout.R;
import com.solmerex.women.homeworkout.view.CustomTextView;

/**
 * Binds the question title and the three level answers to onLevelClicked.
 */
public class FragmentStartQuestion2_ViewBinding implements Unbinder {
    public FragmentStartQuestion2 target;

    public FragmentStartQuestion2_ViewBinding(final FragmentStartQuestion2 target, View source) {
        this.target = target;

        // The title is bound as a field only; it gets no click handler.
        target.tvQuestionTitle = Utils.findRequiredViewAsType(source, R.id.tv_question_title, "field 'tvQuestionTitle'", CustomTextView.class);
        target.tvLevel1 = Utils.findRequiredViewAsType(source, R.id.tv_level_1, "field 'tvLevel1' and method 'onLevelClicked'", CustomTextView.class);
        target.tvLevel2 = Utils.findRequiredViewAsType(source, R.id.tv_level_2, "field 'tvLevel2' and method 'onLevelClicked'", CustomTextView.class);
        target.tvLevel3 = Utils.findRequiredViewAsType(source, R.id.tv_level_3, "field 'tvLevel3' and method 'onLevelClicked'", CustomTextView.class);
        // One listener instance serves all three levels; the tapped view is passed on as p0.
        DebouncingOnClickListener listener = new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onLevelClicked(p0);
            }
        };
        target.tvLevel1.setOnClickListener(listener);
        target.tvLevel2.setOnClickListener(listener);
        target.tvLevel3.setOnClickListener(listener);
    }

    @Override
    public void unbind() {
        FragmentStartQuestion2 target = this.target;
        // target is null only after an earlier unbind, so a repeated call fails here instead of
        // touching cleared fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // This must run while tvLevel1 to tvLevel3 still hold the views; with the fields nulled
        // first these calls would throw NullPointerException.
        target.tvLevel1.setOnClickListener(null);
        target.tvLevel2.setOnClickListener(null);
        target.tvLevel3.setOnClickListener(null);
        target.tvQuestionTitle = null;
        target.tvLevel1 = null;
        target.tvLevel2 = null;
        target.tvLevel3 = null;
    }
}
