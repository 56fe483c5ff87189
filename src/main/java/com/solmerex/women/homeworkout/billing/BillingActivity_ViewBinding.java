/*
 * Connects BillingActivity to its inflated layout. The constructor looks up each required view,
 * stores most of them in the activity's fields and attaches debounced click listeners. Taps on the
 * two plan rows call onViewClicked, and the continue button launches a purchase of the activity's
 * selectedSubType through the shared BillingManager2. The close button finishes the activity.
 * unbind may run once: it nulls every assigned field and removes the four listeners, and a second
 * call throws.
 */
package com.solmerex.women.homeworkout.billing;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solmerex.women.burnfat.homeworkout.R;
import com.solmerex.women.homeworkout.view.CustomTextView;

import unnamed.BillingManager2;

public class BillingActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value marks the bindings as already
   * cleared.
   */
  public BillingActivity target;
  
  /**
   * These four views are kept only so unbind can detach their click listeners.
   */
  public View viewMonthlyClick;
  
  public View view6MonthClick;
  
  public View btContinueClick;
  
  public View ivCloseBillingClick;
  
  public BillingActivity_ViewBinding(final BillingActivity target, View source) {
    this.target = target;
    // findRequiredViewAsType fails when the id is missing from the layout or the view has another
    // type, so the layout must contain every view looked up here.
    target.recycleInfoSubs = Utils.<RecyclerView>findRequiredViewAsType(source, R.id.recycleInfoSubs, "field 'recycleInfoSubs'", RecyclerView.class);
    target.tvTitleSub = Utils.<CustomTextView>findRequiredViewAsType(source, R.id.tv_title_sub, "field 'tvTitleSub'", CustomTextView.class);
    target.ivChooseMonthly = Utils.<AppCompatImageView>findRequiredViewAsType(source, R.id.iv_choose_monthly, "field 'ivChooseMonthly'", AppCompatImageView.class);
    target.tvPriceMonthly = Utils.<CustomTextView>findRequiredViewAsType(source, R.id.tv_price_monthly, "field 'tvPriceMonthly'", CustomTextView.class);
    target.ivChoose6Month = Utils.<AppCompatImageView>findRequiredViewAsType(source, R.id.iv_choose_6_month, "field 'ivChoose6Month'", AppCompatImageView.class);
    target.tvPrice6Month = Utils.<CustomTextView>findRequiredViewAsType(source, R.id.tv_price_6_month, "field 'tvPrice6Month'", CustomTextView.class);
    target.tvPriceDesc6Months = Utils.<CustomTextView>findRequiredViewAsType(source, R.id.tv_free_trial_6_months, "field 'tvPriceDesc6Months'", CustomTextView.class);
    // Looked up once as a plain View so the same instance can be cast into the field, kept for
    // unbind and given the click listener.
    View view2 = Utils.findRequiredView(source, R.id.view_monthly, "field 'viewMonthly' and method 'onViewClicked'");
    target.viewMonthly = Utils.<ConstraintLayout>castView(view2, R.id.view_monthly, "field 'viewMonthly'", ConstraintLayout.class);
    this.viewMonthlyClick = view2;
    view2.setOnClickListener(new DebouncingOnClickListener() 
        {
          public void doClick(View v) {
            target.onViewClicked(v);
          }
        });
    View view1 = Utils.findRequiredView(source, R.id.view_6_month, "field 'view6Month' and method 'onViewClicked'");
    target.view6Month = Utils.<ConstraintLayout>castView(view1, R.id.view_6_month, "field 'view6Month'", ConstraintLayout.class);
    this.view6MonthClick = view1;
    view1.setOnClickListener(new DebouncingOnClickListener() 
        {
          public void doClick(View v) {
            target.onViewClicked(v);
          }
        });
    target.viewFreshFail = Utils.findRequiredView(source, R.id.view_clickable_continues_false, "field 'viewFreshFail'");
    target.tvSavePercent = Utils.<CustomTextView>findRequiredViewAsType(source, R.id.tv_save_percent, "field 'tvSavePercent'", CustomTextView.class);
    target.ivBanner = Utils.<AppCompatImageView>findRequiredViewAsType(source, R.id.iv_banner, "field 'ivBanner'", AppCompatImageView.class);
    target.tvDayValue = Utils.<CustomTextView>findRequiredViewAsType(source, R.id.tv_day_value, "field 'tvDayValue'", CustomTextView.class);
    // These three lookups assign nothing; they only require the views to exist as CustomTextView.
    Utils.findRequiredViewAsType(source, R.id.tv_day_hor, "field 'tvDayHor'", CustomTextView.class);
    target.tvHourValue = Utils.<CustomTextView>findRequiredViewAsType(source, R.id.tv_hour_value, "field 'tvHourValue'", CustomTextView.class);
    Utils.findRequiredViewAsType(source, R.id.tv_hour_hor, "field 'tvHourHor'", CustomTextView.class);
    target.tvMinValue = Utils.<CustomTextView>findRequiredViewAsType(source, R.id.tv_min_value, "field 'tvMinValue'", CustomTextView.class);
    Utils.findRequiredViewAsType(source, R.id.tv_min_hor, "field 'tvMinHor'", CustomTextView.class);
    target.viewCountDown = Utils.<ConstraintLayout>findRequiredViewAsType(source, R.id.view_count_down, "field 'viewCountDown'", ConstraintLayout.class);
    target.tvPriceMonthlyHoliday = Utils.<CustomTextView>findRequiredViewAsType(source, R.id.tv_price_monthly_holiday, "field 'tvPriceMonthlyHoliday'", CustomTextView.class);
    target.tvPrice6MonthHoliday = Utils.<CustomTextView>findRequiredViewAsType(source, R.id.tv_price_6_month_holiday, "field 'tvPrice6MonthHoliday'", CustomTextView.class);
    target.viewPurchaseSuccess = Utils.findRequiredView(source, R.id.view_purchase_success, "field 'viewPurchaseSuccess'");
    target.progressLoadSub = Utils.findRequiredView(source, R.id.progress_load_sub, "field 'progressLoadSub'");
    target.viewSub = Utils.findRequiredView(source, R.id.view_sub, "field 'viewSub'");
    // The continue button has no field in the activity, and its listener reads selectedSubType
    // when tapped, so the most recent plan tap decides the product.
    View view = Utils.findRequiredView(source, R.id.bt_continue, "method 'onViewClickedContinue'");
    this.btContinueClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() 
        {
          // A selectedSubType other than the two known ids starts no purchase.
          public void doClick(View v) {
            // starts the purchase of the currently selected subscription
            switch (target.selectedSubType) {
              case "sub_monthly":
                ((BillingManager2) BillingManager2.INSTANCE).launchBillingFlow(target, "sub_monthly");
                break;
              case "sub_6month":
                ((BillingManager2) BillingManager2.INSTANCE).launchBillingFlow(target, "sub_6month");
                break;
            }
          }
        });
    View view3 = Utils.findRequiredView(source, R.id.iv_close_billing, "method 'onViewClickedClose'");
    this.ivCloseBillingClick = view3;
    view3.setOnClickListener(new DebouncingOnClickListener() 
        {
          // Closing finishes the activity without touching purchase or selection state.
          public void doClick(View v) {
            target.finish();
          }
        });
  }
  
  /**
   * Nulls target first, so a repeated call falls through to the IllegalStateException at the end.
   * Every view field in the activity becomes null, and each stored listener view is detached
   * before its reference is dropped.
   */
  public void unbind() {
    BillingActivity billingActivity = this.target;
    if (billingActivity != null) {
      this.target = null;
      billingActivity.recycleInfoSubs = null;
      billingActivity.tvTitleSub = null;
      billingActivity.ivChooseMonthly = null;
      billingActivity.tvPriceMonthly = null;
      billingActivity.ivChoose6Month = null;
      billingActivity.tvPrice6Month = null;
      billingActivity.tvPriceDesc6Months = null;
      billingActivity.viewMonthly = null;
      billingActivity.view6Month = null;
      billingActivity.viewFreshFail = null;
      billingActivity.tvSavePercent = null;
      billingActivity.ivBanner = null;
      billingActivity.tvDayValue = null;
      billingActivity.tvHourValue = null;
      billingActivity.tvMinValue = null;
      billingActivity.viewCountDown = null;
      billingActivity.tvPriceMonthlyHoliday = null;
      billingActivity.tvPrice6MonthHoliday = null;
      billingActivity.viewPurchaseSuccess = null;
      billingActivity.progressLoadSub = null;
      billingActivity.viewSub = null;
      this.viewMonthlyClick.setOnClickListener(null);
      this.viewMonthlyClick = null;
      this.view6MonthClick.setOnClickListener(null);
      this.view6MonthClick = null;
      this.btContinueClick.setOnClickListener(null);
      this.btContinueClick = null;
      this.ivCloseBillingClick.setOnClickListener(null);
      this.ivCloseBillingClick = null;
      return;
    } 
    throw new IllegalStateException("Bindings already cleared.");
  }
}
