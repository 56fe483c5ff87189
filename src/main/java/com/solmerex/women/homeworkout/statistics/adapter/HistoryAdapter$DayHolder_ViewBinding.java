/*
 * Binds a history day row's four views (date text, calorie total, time total and completion icon)
 * into the holder's fields, and clears them again on unbind.
 */
package com.solmerex.women.homeworkout.statistics.adapter;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solmerex.women.burnfat.homeworkout.R;
import com.solmerex.women.homeworkout.view.CustomTextView;

public class HistoryAdapter$DayHolder_ViewBinding implements Unbinder {
    public HistoryAdapter.DayHolder target;
    @UiThread
    public HistoryAdapter$DayHolder_ViewBinding(HistoryAdapter.DayHolder target, View source) {
        this.target = target;
        target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", CustomTextView.class);
        target.tvCaloriesTotalDay = Utils.findRequiredViewAsType(source, R.id.tv_calories_total_day, "field 'tvCaloriesTotalDay'", CustomTextView.class);
        target.tvTimeTotal = Utils.findRequiredViewAsType(source, R.id.tv_time_total, "field 'tvTimeTotal'", CustomTextView.class);
        target.ivClassComplete = Utils.findRequiredViewAsType(source, R.id.iv_class_complete, "field 'ivClassComplete'", AppCompatImageView.class);
    }
    @Override
    public void unbind() {
        HistoryAdapter.DayHolder target = this.target;
        // A second unbind throws because target is already null. Nulling the fields drops the
        // holder's references to the row views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.tvDate = null;
        target.tvCaloriesTotalDay = null;
        target.tvTimeTotal = null;
        target.ivClassComplete = null;
    }
}
