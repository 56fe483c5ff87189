/*
 * Connects the joined-classes screen to its layout. The constructor finds each required view by
 * id, casts it to the field type and stores it on the activity. It routes debounced clicks on the
 * back icon and the empty-state action to the activity's onClick. unbind reverses this by clearing
 * the fields and detaching both listeners, and it may run only once.
 */
package com.solmerex.women.homeworkout.myclass;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solmerex.women.burnfat.homeworkout.R;
import com.solmerex.women.homeworkout.view.CustomRecycleView;
import com.solmerex.women.homeworkout.view.CustomTextView;

public class MyJoinedClassActivity_ViewBinding implements Unbinder {
  public MyJoinedClassActivity target;

  /**
   * Kept so unbind can remove the click listener from the same view it was set on.
   */
  public View viewActionEmpty;

  public View viewBack;

  public MyJoinedClassActivity_ViewBinding(final MyJoinedClassActivity target, View source) {
    this.target = target;

    View view;
    target.rvMyClass = Utils.findRequiredViewAsType(source, R.id.rv_myclass, "field 'rvMyClass'", CustomRecycleView.class);
    target.vLoading = Utils.findRequiredView(source, R.id.view_loading, "field 'vLoading'");
    target.vEmpty = Utils.findRequiredView(source, R.id.layout_empty, "field 'vEmpty'");
    target.ivEmpty = Utils.findRequiredViewAsType(source, R.id.iv_empty, "field 'ivEmpty'", AppCompatImageView.class);
    target.tvEmptyDes = Utils.findRequiredViewAsType(source, R.id.tv_empty_des, "field 'tvEmptyDes'", CustomTextView.class);
    // One lookup serves both the field and the click handler, so the error text names both.
    view = Utils.findRequiredView(source, R.id.tv_action_empty, "field 'tvActionEmpty' and method 'onClick'");
    target.tvActionEmpty = Utils.castView(view, R.id.tv_action_empty, "field 'tvActionEmpty'", CustomTextView.class);
    viewActionEmpty = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // The back icon has no field on the activity; it is kept only in viewBack for later listener
    // removal.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    MyJoinedClassActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any second unbind fail at the check above.
    this.target = null;

    target.rvMyClass = null;
    target.vLoading = null;
    target.vEmpty = null;
    target.ivEmpty = null;
    target.tvEmptyDes = null;
    target.tvActionEmpty = null;

    // Detaching the listeners stops a later tap from calling onClick on an activity whose view
    // fields are now null.
    viewActionEmpty.setOnClickListener(null);
    viewActionEmpty = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
