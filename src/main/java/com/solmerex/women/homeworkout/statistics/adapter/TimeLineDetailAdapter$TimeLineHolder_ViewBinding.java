/*
 * Wires the five views of one timeline row into a TimeLineDetailAdapter.TimeLineHolder and clears
 * them again. The constructor looks up each view in the row's source view by id and stores it on
 * the holder. unbind nulls those holder fields and forgets the holder, so it can run only once per
 * binding.
 */
package com.solmerex.women.homeworkout.statistics.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solmerex.women.burnfat.homeworkout.R;

public class TimeLineDetailAdapter$TimeLineHolder_ViewBinding implements Unbinder {
  public TimeLineDetailAdapter.TimeLineHolder target;

  public TimeLineDetailAdapter$TimeLineHolder_ViewBinding(
      TimeLineDetailAdapter.TimeLineHolder target, View source) {
    this.target = target;

    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.tvCalo = Utils.findRequiredViewAsType(source, R.id.tv_calo, "field 'tvCalo'", TextView.class);
    target.tvExercise =
        Utils.findRequiredViewAsType(source, R.id.tv_exercise, "field 'tvExercise'", TextView.class);
    target.tvDuration =
        Utils.findRequiredViewAsType(source, R.id.tv_duration, "field 'tvDuration'", TextView.class);
    target.viewRoot = Utils.findRequiredViewAsType(source, R.id.view_root, "field 'viewRoot'", ViewGroup.class);
  }

  @Override
  public void unbind() {
    TimeLineDetailAdapter.TimeLineHolder target = this.target;
    // A second unbind finds target already null and throws, so each binding must be unbound at
    // most once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDate = null;
    target.tvCalo = null;
    target.tvExercise = null;
    target.tvDuration = null;
    target.viewRoot = null;
  }
}
