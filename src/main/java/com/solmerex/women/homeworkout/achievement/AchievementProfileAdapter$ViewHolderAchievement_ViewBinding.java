/*
 * View binding for a profile achievement cell. It stores the icon view on the holder, and unbind
 * clears it.
 */
package com.solmerex.women.homeworkout.achievement;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solmerex.women.burnfat.homeworkout.R;

public class AchievementProfileAdapter$ViewHolderAchievement_ViewBinding implements Unbinder {
  public AchievementProfileAdapter.ViewHolderAchievement target;

  /**
   * Throws if the profile cell layout has no view with the icon id.
   */
  public AchievementProfileAdapter$ViewHolderAchievement_ViewBinding(AchievementProfileAdapter.ViewHolderAchievement target,
      View source) {
    this.target = target;

    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
  }

  /**
   * A second call throws, because target is null after the first.
   */
  @Override
  public void unbind() {
    AchievementProfileAdapter.ViewHolderAchievement target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivIcon = null;
  }
}
