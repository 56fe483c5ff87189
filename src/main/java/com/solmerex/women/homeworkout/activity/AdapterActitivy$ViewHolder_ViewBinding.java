/*
 * Fills the view fields of AdapterActitivy.ViewHolder from an inflated row and later releases
 * them. The constructor looks up each view by id, and unbind nulls every field.
 */
package com.solmerex.women.homeworkout.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solmerex.women.burnfat.homeworkout.R;

public class AdapterActitivy$ViewHolder_ViewBinding implements Unbinder {
  public AdapterActitivy.ViewHolder target;

  /**
   * Each lookup throws if the id is missing from the row layout or has another view type, so the
   * layout and these ids must stay in step.
   */
  public AdapterActitivy$ViewHolder_ViewBinding(AdapterActitivy.ViewHolder target, View source) {
    this.target = target;

    target.viewActivity = Utils.findRequiredViewAsType(source, R.id.viewActivity, "field 'viewActivity'", RelativeLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
    target.ivSuccess = Utils.findRequiredViewAsType(source, R.id.ivSuccess, "field 'ivSuccess'", ImageView.class);
    target.ivCertificateBanner = Utils.findRequiredViewAsType(source, R.id.ivCertificateBanner, "field 'ivCertificateBanner'", ImageView.class);
    target.viewDivider = Utils.findRequiredView(source, R.id.viewDivider, "field 'viewDivider'");
  }

  @Override
  public void unbind() {
    AdapterActitivy.ViewHolder target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the holder from keeping references to the row's views.
    target.viewActivity = null;
    target.tvTitle = null;
    target.tvTime = null;
    target.ivSuccess = null;
    target.ivCertificateBanner = null;
    target.viewDivider = null;
  }
}
