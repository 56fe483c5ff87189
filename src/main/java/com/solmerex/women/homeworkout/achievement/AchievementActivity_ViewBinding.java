/*
 * View binding for the achievement screen. The constructor finds the title, settings icon and list
 * views and stores them on the activity, and wires the back icon to onBackPressed. unbind clears
 * all of it again.
 */
package com.solmerex.women.homeworkout.achievement;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solmerex.women.burnfat.homeworkout.R;
import com.solmerex.women.homeworkout.view.CustomTextView;

public class AchievementActivity_ViewBinding implements Unbinder {
  public AchievementActivity target;

  public View viewIvBack;

  /**
   * Each findRequired call fails if the layout has no view with that id, so the layout must
   * contain every id listed here.
   */
  public AchievementActivity_ViewBinding(final AchievementActivity target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", CustomTextView.class);
    target.ivSetting = Utils.findRequiredViewAsType(source, R.id.iv_setting, "field 'ivSetting'", AppCompatImageView.class);
    target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'recycleView'", RecyclerView.class);
    View view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClickBack'");
    viewIvBack = view;
    // The debouncing listener stops rapid repeat taps from calling onBackPressed more than once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackPressed();
      }
    });
  }

  /**
   * Can be called only once: a second call finds target null and throws. Clearing the fields and
   * the click listener drops the references this binding holds to the activity and its views.
   */
  @Override
  public void unbind() {
    AchievementActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.ivSetting = null;
    target.recycleView = null;

    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
  }
}
