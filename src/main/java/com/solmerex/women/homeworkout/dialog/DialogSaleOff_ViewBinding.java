/*
 * Binding for the sale-off dialog; its constructor looks up the required banner_holiday view as an
 * AppCompatImageView, throwing with the quoted field description if the layout lacks it.
 */
package com.solmerex.women.homeworkout.dialog;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solmerex.women.burnfat.homeworkout.R;

public class DialogSaleOff_ViewBinding implements Unbinder {

  public DialogSaleOff_ViewBinding(DialogSaleOff target, View source) {
    AppCompatImageView bannerHoliday = Utils.findRequiredViewAsType(source, R.id.banner_holiday, "field 'bannerHoliday'", AppCompatImageView.class);
    throw null;
  }

  @Override
  public void unbind() {
    throw new IllegalStateException("Bindings already cleared.");
  }
}
