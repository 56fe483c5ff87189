/*
 * Binds an exercise history row's thumbnail, exercise name, calorie total and time total into the
 * holder's fields, and nulls them on unbind.
 */
package com.solmerex.women.homeworkout.statistics.adapter;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solmerex.women.burnfat.homeworkout.R;
import com.solmerex.women.homeworkout.view.CustomTextView;

public class HistoryAdapter$ItemHistoryHolder_ViewBinding implements Unbinder {
    public HistoryAdapter.ItemHistoryHolder target;
    @UiThread
    public HistoryAdapter$ItemHistoryHolder_ViewBinding(HistoryAdapter.ItemHistoryHolder target, View source) {
        this.target = target;
        target.ivThumbnail = Utils.findRequiredViewAsType(source, R.id.iv_thumbnail, "field 'ivThumbnail'", AppCompatImageView.class);
        target.tvNameExercise = Utils.findRequiredViewAsType(source, R.id.tv_name_exercise, "field 'tvNameExercise'", CustomTextView.class);
        target.tvCaloriesTotalDay = Utils.findRequiredViewAsType(source, R.id.tv_calories_total_day, "field 'tvCaloriesTotalDay'", CustomTextView.class);
        target.tvTimeTotal = Utils.findRequiredViewAsType(source, R.id.tv_time_total, "field 'tvTimeTotal'", CustomTextView.class);
    }
    @Override
    public void unbind() {
        HistoryAdapter.ItemHistoryHolder target = this.target;
        // target doubles as the bound flag: after the first unbind it is null, so calling unbind
        // again throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.ivThumbnail = null;
        target.tvNameExercise = null;
        target.tvCaloriesTotalDay = null;
        target.tvTimeTotal = null;
    }
}
