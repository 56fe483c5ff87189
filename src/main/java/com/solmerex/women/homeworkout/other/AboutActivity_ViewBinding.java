/*
 * Binds AboutActivity's five view fields from the inflated layout and clears them again on unbind;
 * a missing view or a view of the wrong type makes the constructor fail, and unbind may run only
 * once.
 */
package com.solmerex.women.homeworkout.other;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solmerex.women.burnfat.homeworkout.R;

public class AboutActivity_ViewBinding implements Unbinder {
  public AboutActivity target;

  /**
   * Each lookup is required: Butterknife's Utils throws, naming the field, when the id is absent
   * or the view has another type.
   */
  public AboutActivity_ViewBinding(AboutActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvAppName = Utils.findRequiredViewAsType(source, R.id.tv_appname, "field 'tvAppName'", TextView.class);
    target.tvCurrentVersion = Utils.findRequiredViewAsType(source, R.id.tv_current_version, "field 'tvCurrentVersion'", TextView.class);
    target.tvUpdateAvailable = Utils.findRequiredViewAsType(source, R.id.tv_update_available, "field 'tvUpdateAvailable'", TextView.class);
    target.tvUpdateBtn = Utils.findRequiredViewAsType(source, R.id.consent_tv_update_btn, "field 'tvUpdateBtn'", TextView.class);
  }

  @Override
  public void unbind() {
    // Copies target to a local and nulls the field first, so a second unbind sees null and throws
    // instead of clearing twice.
    AboutActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    } else {
      this.target = null;

      target.toolbar = null;
      target.tvAppName = null;
      target.tvCurrentVersion = null;
      target.tvUpdateAvailable = null;
      target.tvUpdateBtn = null;
    }
  }
}
