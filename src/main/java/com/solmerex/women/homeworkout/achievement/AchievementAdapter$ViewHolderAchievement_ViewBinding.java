/*
 * View binding for an achievement cell. It finds the icon, name, badge image and badge text views
 * and stores them on the holder, and unbind sets them back to null.
 */
package com.solmerex.women.homeworkout.achievement;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solmerex.women.burnfat.homeworkout.R;

public class AchievementAdapter$ViewHolderAchievement_ViewBinding implements Unbinder {
  public AchievementAdapter.ViewHolderAchievement target;

  /**
   * Throws if the item layout is missing any of the four ids, so the layout must define all of
   * them.
   */
  public AchievementAdapter$ViewHolderAchievement_ViewBinding(AchievementAdapter.ViewHolderAchievement target,
      View source) {
    this.target = target;

    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.ivAchCount = Utils.findRequiredViewAsType(source, R.id.iv_ach_count, "field 'ivAchCount'", ImageView.class);
    target.tvAchCount = Utils.findRequiredViewAsType(source, R.id.tv_ach_count, "field 'tvAchCount'", TextView.class);
  }

  /**
   * A second call throws, because target is cleared on the first.
   */
  @Override
  public void unbind() {
    AchievementAdapter.ViewHolderAchievement target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivIcon = null;
    target.tvName = null;
    target.ivAchCount = null;
    target.tvAchCount = null;
  }
}
