/*
 * Connects FragmentProcess's view fields to a layout and routes taps on the empty-state action to
 * the fragment's clickActionRefreshDataInfo. The constructor looks up each required view by id;
 * ButterKnife's required lookups throw if an id is absent, so the layout must contain every one of
 * them. unbind reverses this: it nulls the fragment's fields and removes the click listener.
 */
package com.solmerex.women.homeworkout.process;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solmerex.women.burnfat.homeworkout.R;
import com.solmerex.women.homeworkout.view.CustomTextView;

public class FragmentProcess_ViewBinding implements Unbinder {
  public FragmentProcess target;

  /**
   * Kept so unbind can still reach the action view and remove its listener after the fragment's
   * fields have been cleared.
   */
  public View viewActionEmpty;

  public FragmentProcess_ViewBinding(final FragmentProcess target, View source) {
    this.target = target;

    View view;
    target.recycleReview = Utils.findRequiredViewAsType(source, R.id.recycleReview, "field 'recycleReview'", RecyclerView.class);
    target.viewLoading = Utils.findRequiredViewAsType(source, R.id.view_loading, "field 'viewLoading'", RelativeLayout.class);
    target.ivEmpty = Utils.findRequiredViewAsType(source, R.id.iv_empty, "field 'ivEmpty'", AppCompatImageView.class);
    target.tvEmptyDes = Utils.findRequiredViewAsType(source, R.id.tv_empty_des, "field 'tvEmptyDes'", CustomTextView.class);
    // A single lookup serves both the field and the click handler, so the view is found once and
    // then cast.
    view = Utils.findRequiredView(source, R.id.tv_action_empty, "field 'tvActionEmpty' and method 'clickActionRefreshDataInfo'");
    target.tvActionEmpty = Utils.castView(view, R.id.tv_action_empty, "field 'tvActionEmpty'", CustomTextView.class);
    viewActionEmpty = view;
    // ButterKnife's debouncing listener drops a rapid repeat tap, so the refresh is not triggered
    // twice by one quick double press.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickActionRefreshDataInfo();
      }
    });
    target.layoutEmpty = Utils.findRequiredViewAsType(source, R.id.layout_empty, "field 'layoutEmpty'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    FragmentProcess target = this.target;
    // Clearing works only once: after the first call target is null, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycleReview = null;
    target.viewLoading = null;
    target.ivEmpty = null;
    target.tvEmptyDes = null;
    target.tvActionEmpty = null;
    target.layoutEmpty = null;

    // Removing the listener drops the view's reference to the fragment through the anonymous
    // handler.
    viewActionEmpty.setOnClickListener(null);
    viewActionEmpty = null;
  }
}
