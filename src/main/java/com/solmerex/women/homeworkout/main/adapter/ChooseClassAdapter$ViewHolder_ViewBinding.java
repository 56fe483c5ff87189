/*
 * Fills the view fields of a ChooseClassAdapter.ViewHolder by looking each one up by id in the
 * row's root view, and wires a debounced click on the root to the holder's clickItem. The
 * constructor runs once per holder through ButterKnife.bind, and unbind undoes all of it. Each
 * lookup is required, so the inflated layout must contain every listed id with a compatible view
 * type.
 */
package com.solmerex.women.homeworkout.main.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solmerex.women.burnfat.homeworkout.R;
import com.solmerex.women.homeworkout.view.CustomTextView;
import com.solmerex.women.homeworkout.view.circleprogress.CircleProgress;

public class ChooseClassAdapter$ViewHolder_ViewBinding implements Unbinder {
    /**
     * The holder being filled; unbind sets it to null, which also marks the binding as already
     * cleared.
     */
    public ChooseClassAdapter.ViewHolder target;

    /**
     * Kept only so unbind can detach the click listener it installed.
     */
    public View viewRoot;

    /**
     * The quoted string names the target field in the error raised when a view is missing or has
     * another type.
     */
    public ChooseClassAdapter$ViewHolder_ViewBinding(final ChooseClassAdapter.ViewHolder target, View source) {
        this.target = target;
        target.ivBanner = Utils.findRequiredViewAsType(source, R.id.iv_banner, "field 'ivBanner'", AppCompatImageView.class);
        target.tvLevelClass = Utils.findRequiredViewAsType(source, R.id.tv_level_class, "field 'tvLevelClass'", CustomTextView.class);
        target.viewProgress = Utils.findRequiredViewAsType(source, R.id.view_progress, "field 'viewProgress'", RelativeLayout.class);
        target.circleProgress = Utils.findRequiredViewAsType(source, R.id.circle_progress, "field 'circleProgress'", CircleProgress.class);
        target.tvPercent = Utils.findRequiredViewAsType(source, R.id.tv_percent, "field 'tvPercent'", CustomTextView.class);
        target.ivDone = Utils.findRequiredViewAsType(source, R.id.iv_done, "field 'ivDone'", ImageView.class);
        target.tvExercisePerDay = Utils.findRequiredViewAsType(source, R.id.tv_exercise_per_day, "field 'tvExercisePerDay'", CustomTextView.class);
        target.tvMinutePerDay = Utils.findRequiredViewAsType(source, R.id.tv_minute_per_day, "field 'tvMinutePerDay'", CustomTextView.class);
        target.ivBeginner = Utils.findRequiredViewAsType(source, R.id.iv_beginner, "field 'ivBeginner'", AppCompatImageView.class);
        target.ivIntermediate = Utils.findRequiredViewAsType(source, R.id.iv_intermediate, "field 'ivIntermediate'", AppCompatImageView.class);
        target.ivAdvanced = Utils.findRequiredViewAsType(source, R.id.iv_advanced, "field 'ivAdvanced'", AppCompatImageView.class);
        target.ivPremium = Utils.findRequiredViewAsType(source, R.id.iv_premium, "field 'ivPremium'", AppCompatImageView.class);
        // The root is looked up but never stored on the holder; it exists here only to receive
        // clicks.
        View view = Utils.findRequiredView(source, R.id.view_root, "method 'clickItem'");
        viewRoot = view;
        // DebouncingOnClickListener suppresses rapid repeat clicks, so a quick double tap calls
        // clickItem once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                // Uses the final constructor parameter, not the field, so it does not depend on
                // whether unbind has run.
                target.clickItem();
            }
        });
    }

    @Override
    public void unbind() {
        ChooseClassAdapter.ViewHolder target = this.target;
        // A second unbind call fails here instead of clearing fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivBanner = null;
        target.tvLevelClass = null;
        target.viewProgress = null;
        target.circleProgress = null;
        target.tvPercent = null;
        target.ivDone = null;
        target.tvExercisePerDay = null;
        target.tvMinutePerDay = null;
        target.ivBeginner = null;
        target.ivIntermediate = null;
        target.ivAdvanced = null;
        target.ivPremium = null;

        // Removing the listener drops the view's reference to the anonymous listener and, through
        // it, to the holder.
        viewRoot.setOnClickListener(null);
        viewRoot = null;
    }
}
