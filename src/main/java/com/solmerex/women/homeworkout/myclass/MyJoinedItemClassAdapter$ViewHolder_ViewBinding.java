/*
 * Binds a class card holder to its layout. The constructor finds the banner, title, progress
 * widgets, duration text, and level and premium icons by id, type-checks each one and stores it on
 * the holder. The card's root view gets a debounced click listener that calls the holder's
 * clickItem. unbind nulls every field, removes that listener and refuses a second call.
 */
package com.solmerex.women.homeworkout.myclass;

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

public class MyJoinedItemClassAdapter$ViewHolder_ViewBinding implements Unbinder {
  public MyJoinedItemClassAdapter.ViewHolder target;

  public View viewRoot;

  public MyJoinedItemClassAdapter$ViewHolder_ViewBinding(final MyJoinedItemClassAdapter.ViewHolder target, View source) {
    this.target = target;

    View view;
    target.ivBanner = Utils.findRequiredViewAsType(source, R.id.iv_banner, "field 'ivBanner'", AppCompatImageView.class);
    target.tvLevelClass = Utils.findRequiredViewAsType(source, R.id.tv_level_class, "field 'tvLevelClass'", CustomTextView.class);
    // viewProgress is shown or hidden as a whole by the adapter for joined classes, while
    // circleProgress, tvPercent and ivDone are toggled one by one.
    target.viewProgress = Utils.findRequiredViewAsType(source, R.id.view_progress, "field 'viewProgress'", RelativeLayout.class);
    target.circleProgress = Utils.findRequiredViewAsType(source, R.id.circle_progress, "field 'circleProgress'", CircleProgress.class);
    target.tvPercent = Utils.findRequiredViewAsType(source, R.id.tv_percent, "field 'tvPercent'", CustomTextView.class);
    target.ivDone = Utils.findRequiredViewAsType(source, R.id.iv_done, "field 'ivDone'", ImageView.class);
    target.tvMinutePerDay = Utils.findRequiredViewAsType(source, R.id.tv_minute_per_day, "field 'tvMinutePerDay'", CustomTextView.class);
    // The three level icons are shown together and selected from the class level in the adapter.
    target.ivBeginner = Utils.findRequiredViewAsType(source, R.id.iv_beginner, "field 'ivBeginner'", AppCompatImageView.class);
    target.ivIntermediate = Utils.findRequiredViewAsType(source, R.id.iv_intermediate, "field 'ivIntermediate'", AppCompatImageView.class);
    target.ivAdvanced = Utils.findRequiredViewAsType(source, R.id.iv_advanced, "field 'ivAdvanced'", AppCompatImageView.class);
    target.ivPremium = Utils.findRequiredViewAsType(source, R.id.iv_premium, "field 'ivPremium'", AppCompatImageView.class);
    // The root view has no field; it is kept only so unbind can detach its listener.
    view = Utils.findRequiredView(source, R.id.view_root, "method 'clickItem'");
    viewRoot = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.clickItem();
      }
    });
  }

  @Override
  public void unbind() {
    MyJoinedItemClassAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes a repeated unbind throw at the check above.
    this.target = null;

    target.ivBanner = null;
    target.tvLevelClass = null;
    target.viewProgress = null;
    target.circleProgress = null;
    target.tvPercent = null;
    target.ivDone = null;
    target.tvMinutePerDay = null;
    target.ivBeginner = null;
    target.ivIntermediate = null;
    target.ivAdvanced = null;
    target.ivPremium = null;

    // Removing the listener stops a later tap from calling clickItem on a holder whose fields are
    // now null.
    viewRoot.setOnClickListener(null);
    viewRoot = null;
  }
}
