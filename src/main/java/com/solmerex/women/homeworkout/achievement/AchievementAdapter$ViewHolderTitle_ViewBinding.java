/*
 * View binding for a section title row. It fills the holder's title text and top divider, and
 * unbind clears both.
 */
package com.solmerex.women.homeworkout.achievement;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solmerex.women.burnfat.homeworkout.R;

public class AchievementAdapter$ViewHolderTitle_ViewBinding implements Unbinder {
  public AchievementAdapter.ViewHolderTitle target;

  /**
   * Both ids are required, so the title layout must contain them.
   */
  public AchievementAdapter$ViewHolderTitle_ViewBinding(AchievementAdapter.ViewHolderTitle target,
      View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.viewDividerTop = Utils.findRequiredView(source, R.id.view_divider_top, "field 'viewDividerTop'");
  }

  /**
   * Can be called only once; target is null after the first call.
   */
  @Override
  public void unbind() {
    AchievementAdapter.ViewHolderTitle target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.viewDividerTop = null;
  }
}
