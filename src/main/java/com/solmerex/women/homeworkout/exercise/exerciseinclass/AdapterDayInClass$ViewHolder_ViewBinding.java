/*
 * Binds the ten view fields of AdapterDayInClass.ViewHolder to views found by id inside a row
 * layout, and releases them again. The constructor resolves every field from the given root view
 * and unbind nulls them all. The holder must be bound before its fields are read and unbound at
 * most once.
 */
package com.solmerex.women.homeworkout.exercise.exerciseinclass;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solmerex.women.burnfat.homeworkout.R;
import com.solmerex.women.homeworkout.view.circleprogress.CircleProgress;

public class AdapterDayInClass$ViewHolder_ViewBinding implements Unbinder {
    /**
     * Holds the bound holder until unbind; null afterwards marks the bindings as cleared.
     */
    public AdapterDayInClass.ViewHolder target;

    /**
     * Each lookup throws an exception naming the field when the id is absent from source or the
     * view has a different type, so the layout must contain all ten ids.
     */
    public AdapterDayInClass$ViewHolder_ViewBinding(AdapterDayInClass.ViewHolder target, View source) {
        this.target = target;

        target.tvPercent = Utils.findRequiredViewAsType(source, R.id.tv_percent, "field 'tvPercent'", TextView.class);
        target.tvTotalTimeClassDay = Utils.findRequiredViewAsType(source, R.id.tv_total_time_class_day, "field 'tvTotalTimeClassDay'", TextView.class);
        target.tvTotalExerciseClassDay = Utils.findRequiredViewAsType(source, R.id.tv_total_exercise_class_day, "field 'tvTotalExerciseClassDay'", TextView.class);
        target.tvClassDayIndex = Utils.findRequiredViewAsType(source, R.id.tv_class_day_index, "field 'tvClassDayIndex'", TextView.class);
        target.ivLock = Utils.findRequiredViewAsType(source, R.id.iv_lock, "field 'ivLock'", ImageView.class);
        target.viewPercent = Utils.findRequiredViewAsType(source, R.id.view_percent, "field 'viewPercent'", ViewGroup.class);
        target.circleProgress = Utils.findRequiredViewAsType(source, R.id.circle_progress, "field 'circleProgress'", CircleProgress.class);
        target.ivThumbnail = Utils.findRequiredViewAsType(source, R.id.iv_thumbnail, "field 'ivThumbnail'", ImageView.class);
        target.ivTime = Utils.findRequiredViewAsType(source, R.id.iv_time, "field 'ivTime'", ImageView.class);
        target.itemView = Utils.findRequiredViewAsType(source, R.id.item_view, "field 'itemView'", ConstraintLayout.class);
    }

    @Override
    public void unbind() {
        AdapterDayInClass.ViewHolder target = this.target;
        // A second unbind call finds target already null and throws instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvPercent = null;
        target.tvTotalTimeClassDay = null;
        target.tvTotalExerciseClassDay = null;
        target.tvClassDayIndex = null;
        target.ivLock = null;
        target.viewPercent = null;
        target.circleProgress = null;
        target.ivThumbnail = null;
        target.ivTime = null;
        target.itemView = null;
    }
}
