/*
 * Connects TimeLineActivity to its layout. It finds the back icon, title, toolbar, timeline list
 * and loading view by id and stores them on the activity. The back icon also gets a click listener
 * that finishes the activity. unbind nulls those fields and detaches that listener.
 */
package com.solmerex.women.homeworkout.statistics.timeline;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solmerex.women.burnfat.homeworkout.R;
import com.solmerex.women.homeworkout.view.CustomTextView;

public class TimeLineActivity_ViewBinding implements Unbinder {
  public TimeLineActivity target;

  public View viewIvBack;

  public TimeLineActivity_ViewBinding(final TimeLineActivity target, View source) {
    this.target = target;

    View view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClickedBack'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", AppCompatImageView.class);
    // Stored so unbind can remove the click listener set just below.
    viewIvBack = view;
    view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override
          public void doClick(View p0) {
            // Calls finish directly, without going through onBackPressed as HistoryActivity does.
            target.finish();
          }
        });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", CustomTextView.class);
    target.toolbarExercise = Utils.findRequiredView(source, R.id.toolbar, "field 'toolbarExercise'");
    target.rvTimeline = Utils.findRequiredViewAsType(source, R.id.rv_timeline_detail, "field 'rvTimeline'", RecyclerView.class);
    target.viewLoading = Utils.findRequiredView(source, R.id.view_loading, "field 'viewLoading'");
  }

  @Override
  public void unbind() {
    TimeLineActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.toolbarExercise = null;
    target.rvTimeline = null;
    target.viewLoading = null;

    // The back view is the only one given a listener, so it is the only one detached here.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
  }
}
