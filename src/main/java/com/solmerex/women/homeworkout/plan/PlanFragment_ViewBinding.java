/*
 * Binds the plan screen's views into PlanFragment and wires two click handlers, following the
 * Butterknife binding pattern. The constructor fills the fragment's view fields from the inflated
 * layout, and unbind reverses that. The constructor runs once per view hierarchy, and unbind must
 * run before the views are dropped; a second unbind throws. Clicking the empty-state action opens
 * the system Wi-Fi picker when the fragment is offline, and otherwise reloads the plans through
 * the fragment.
 */
package com.solmerex.women.homeworkout.plan;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solmerex.women.burnfat.homeworkout.R;
import com.solmerex.women.homeworkout.view.CustomRecycleView;
import com.solmerex.women.homeworkout.view.CustomTextView;

import unnamed.PlanPresenterImpl;

public class PlanFragment_ViewBinding implements Unbinder {
  public PlanFragment target;

  /**
   * Kept so unbind can detach the click listener installed on the empty-state action view.
   */
  public View actionEmptyView;

  public View searchView;

  public PlanFragment_ViewBinding(final PlanFragment target, View source) {
    this.target = target;

    // Each findRequiredViewAsType throws if the id is missing from source or the view has another
    // type, so a layout change fails at bind time rather than later.
    target.recyclePlan = Utils.findRequiredViewAsType(source, R.id.recycle_plan, "field 'recyclePlan'", CustomRecycleView.class);
    target.ivEmpty = Utils.findRequiredViewAsType(source, R.id.iv_empty, "field 'ivEmpty'", AppCompatImageView.class);
    target.tvEmptyDes = Utils.findRequiredViewAsType(source, R.id.tv_empty_des, "field 'tvEmptyDes'", CustomTextView.class);
    target.layoutEmpty = Utils.findRequiredViewAsType(source, R.id.layout_empty, "field 'layoutEmpty'", ViewGroup.class);
    target.viewLoading = Utils.findRequiredViewAsType(source, R.id.view_loading, "field 'viewLoading'", ViewGroup.class);
    View view;
    // The lookup and the cast are split because this one view both fills a field and receives a
    // listener.
    view = Utils.findRequiredView(source, R.id.tv_action_empty, "field 'tvActionEmpty' and method 'onViewClicked'");
    target.tvActionEmpty = Utils.castView(view, R.id.tv_action_empty, "field 'tvActionEmpty'", CustomTextView.class);
    actionEmptyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Being offline wins over retrying and sends the user to pick a Wi-Fi network; with no
        // presenter the click does nothing.
        if (target.offline) {
          target.startActivity(new Intent("android.net.wifi.PICK_WIFI_NETWORK"));
        } else if (target.presenter != null) {
          // state is set to 1 before loadPlans runs, so the load sees the new state.
          target.state = 1;
          target.loadPlans();
        }
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_search, "method 'onClickSearch'");
    searchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSearch();
      }
    });
  }

  @Override
  public void unbind() {
    PlanFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared first, so a repeated unbind reaches the exception above instead of
    // clearing the fields twice.
    this.target = null;

    target.recyclePlan = null;
    target.ivEmpty = null;
    target.tvEmptyDes = null;
    target.layoutEmpty = null;
    target.viewLoading = null;
    target.tvActionEmpty = null;

    // Listeners are removed before the view references are dropped, so the views stop holding the
    // anonymous listeners that reference the fragment.
    actionEmptyView.setOnClickListener(null);
    actionEmptyView = null;
    searchView.setOnClickListener(null);
    searchView = null;
  }
}
