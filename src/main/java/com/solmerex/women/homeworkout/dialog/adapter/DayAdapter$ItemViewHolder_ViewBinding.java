/*
 * Generated ButterKnife-style binder that looks up the week-number and day-of-month TextViews of a
 * DayAdapter row and later clears them. The constructor fills the holder's fields right away, and
 * unbind may run only once.
 */
package com.solmerex.women.homeworkout.dialog.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solmerex.women.burnfat.homeworkout.R;

public class DayAdapter$ItemViewHolder_ViewBinding implements Unbinder {
   public DayAdapter.ItemViewHolder target;

   public DayAdapter$ItemViewHolder_ViewBinding(DayAdapter.ItemViewHolder target, View source) {
      this.target = target;
      // findRequiredViewAsType fails at once if the id is missing from the row layout; the quoted
      // field name is used only in that error message.
      target.tvWeekNum = Utils.findRequiredViewAsType(source, R.id.tv_week_num, "field 'tvWeekNum'", TextView.class);
      target.tvDayOfMonth = Utils.findRequiredViewAsType(source, R.id.tv_day_of_month, "field 'tvDayOfMonth'", TextView.class);
   }

   @Override
   public void unbind() {
      DayAdapter.ItemViewHolder target = this.target;
      if (target == null) {
         throw new IllegalStateException("Bindings already cleared.");
      } else {
         // The target reference is dropped first, so a second unbind hits the null check above and
         // throws.
         this.target = null;
         target.tvWeekNum = null;
         target.tvDayOfMonth = null;
      }
   }
}
