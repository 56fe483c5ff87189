/*
 * Shows the subscription offer screen with two plan rows, a benefits list, a savings badge and a
 * loading state. onCreate styles the views, preselects the monthly plan and starts the billing
 * connection. Each product then goes into bindSkuDetails, either from the connection callback or,
 * when startConnection returns false, from the product list the billing manager already holds.
 * bindSkuDetails writes the prices and keeps their micro amounts in two fields. Once both are
 * known it computes the savings badge, then swaps the progress view for the plans. Taps on a plan
 * row go through onViewClicked to selectSubscription, which records selectedSubType for the
 * continue button wired in BillingActivity_ViewBinding.
 */
package com.solmerex.women.homeworkout.billing;

import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.StrikethroughSpan;
import android.view.View;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.billingclient.api.SkuDetails;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.solmerex.women.burnfat.homeworkout.R;
import com.solmerex.women.homeworkout.base.BaseActivity;
import com.solmerex.women.homeworkout.billing.adapter.SubInfoAdapter;
import com.solmerex.women.homeworkout.billing.model.EventSubscription;
import com.solmerex.women.homeworkout.view.CustomTextView;

import java.util.ArrayList;
import java.util.List;

import unnamed.AppDataManager;
import unnamed.BillingErrorListener;
import unnamed.BillingManager2;
import androidx.core.content.ContextCompat;

public class BillingActivity extends BaseActivity {
    /**
     * Product id of the highlighted plan, sub_monthly or sub_6month from the shown callers. The
     * continue button listener reads it at tap time to choose which product to purchase.
     */
    public String selectedSubType = "sub_monthly";
    public SubInfoAdapter subInfoAdapter;
    /**
     * Micro amounts from SkuDetails, stored as float. A value of 0 means that product has not been
     * bound yet, and bindSkuDetails uses that to decide whether the saving can be computed.
     */
    public float monthlyPriceMicros = 0;
    public float sixMonthPriceMicros = 0;
    /**
     * Passed as the flags argument of setSpan in setStrikethroughPrice.
     */
    public final static int defaultValue = 0;
    @BindView(R.id.recycleInfoSubs)
    public RecyclerView recycleInfoSubs;
    @BindView(R.id.tv_title_sub)
    public CustomTextView tvTitleSub;
    @BindView(R.id.iv_choose_monthly)
    public AppCompatImageView ivChooseMonthly;

    @BindView(R.id.tv_price_monthly)
    public CustomTextView tvPriceMonthly;
    @BindView(R.id.iv_choose_6_month)
    public AppCompatImageView ivChoose6Month;
    @BindView(R.id.tv_price_6_month)
    public CustomTextView tvPrice6Month;
    @BindView(R.id.tv_free_trial_6_months)
    public CustomTextView tvPriceDesc6Months;
    @BindView(R.id.view_monthly)
    public ConstraintLayout viewMonthly;
    @BindView(R.id.view_6_month)
    public ConstraintLayout view6Month;
    @BindView(R.id.view_clickable_continues_false)
    public View viewFreshFail;
    @BindView(R.id.tv_save_percent)
    public CustomTextView tvSavePercent;
    @BindView(R.id.iv_banner)
    public AppCompatImageView ivBanner;
    @BindView(R.id.tv_day_value)
    public CustomTextView tvDayValue;
    @BindView(R.id.tv_hour_value)
    public CustomTextView tvHourValue;
    @BindView(R.id.tv_min_value)
    public CustomTextView tvMinValue;
    @BindView(R.id.view_count_down)
    public ConstraintLayout viewCountDown;
    @BindView(R.id.tv_price_monthly_holiday)
    public CustomTextView tvPriceMonthlyHoliday;
    @BindView(R.id.tv_price_6_month_holiday)
    public CustomTextView tvPrice6MonthHoliday;

    @BindView(R.id.view_purchase_success)
    public View viewPurchaseSuccess;
    @BindView(R.id.progress_load_sub)
    public View progressLoadSub;
    @BindView(R.id.view_sub)
    public View viewSub;

    /**
     * Created fresh in onCreate. When its endColor is set, it colors the countdown digits and is
     * parsed again before each plan highlight.
     */
    public EventSubscription eventSubscription;

    /**
     * Both plan rows route here, and BillingActivity_ViewBinding attaches the listeners; any other
     * view id does nothing.
     */
    @OnClick({R.id.view_monthly, R.id.view_6_month})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.view_monthly:
                selectSubscription("sub_monthly");
                break;
            case R.id.view_6_month:
                selectSubscription("sub_6month");
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Logs one analytics event, with no parameters, each time the screen is created.
        FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(this);
        firebaseAnalytics.logEvent("join_activity_billing", null);

        AppDataManager.getInstance(this);

        subInfoAdapter = new SubInfoAdapter(this);
        // Stays visible until the cached product list below has been bound; the shown code hides
        // it only on that path.
        viewFreshFail.setVisibility(View.VISIBLE);
        recycleInfoSubs.setAdapter(subInfoAdapter);
        eventSubscription = new EventSubscription();

        // false shows progressLoadSub and hides viewSub until bindSkuDetails calls
        // setLoading(true).
        setLoading(false);

        if (tvTitleSub != null) {
            tvTitleSub.setText(getResources().getString(R.string.billing_benefits));
        }


        if (tvSavePercent != null) {
            tvSavePercent.setVisibility(View.VISIBLE);
            // Two-stop linear gradient with a 10 pixel corner radius, used as the savings badge
            // background.
            int[] gradientColors = {Color.parseColor("#FD9029"), Color.parseColor("#FF7A00")};
            GradientDrawable drawable = new GradientDrawable();
            drawable.setColors(gradientColors);
            drawable.setShape(GradientDrawable.RECTANGLE);
            drawable.setGradientType(GradientDrawable.LINEAR_GRADIENT);
            drawable.setCornerRadius(10.0f);
            tvSavePercent.setBackground(drawable);
        }


        // The countdown block is hidden, although its digit colors are still set below.
        if (viewCountDown != null) {
            viewCountDown.setVisibility(View.GONE);
        }
        // Preselecting monthly also fills the benefits list, so the adapter has rows before any
        // product details arrive.
        selectSubscription("sub_monthly");
        // Only when endColor is set are the three countdown digit fields recolored; a null
        // endColor leaves their layout colors.
        if (eventSubscription != null && eventSubscription.endColor != null) {
            int colors = Color.parseColor(eventSubscription.endColor);
            try {
                if (tvDayValue != null) {
                    tvDayValue.setTextColor(colors);
                }
                if (tvHourValue != null) {
                    tvHourValue.setTextColor(colors);
                }
                if (tvMinValue != null) {
                    tvMinValue.setTextColor(colors);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Both holiday price labels start hidden, though selectSubscription still recolors them.
        if (tvPrice6MonthHoliday != null) {
            tvPrice6MonthHoliday.setVisibility(View.GONE);
        }
        if (tvPriceMonthlyHoliday != null) {
            tvPriceMonthlyHoliday.setVisibility(View.GONE);
        }
        if (ivBanner != null){
            ivBanner.setImageResource(R.drawable.banner_billing);
        }

        BillingManager2 billingManager = (BillingManager2) BillingManager2.INSTANCE;
        // Billing errors are reported through a BillingErrorListener that holds this activity.
        billingManager.errorHandler = new BillingErrorListener(this);
        // when already connected, the cached sku details are bound right away
        if (!billingManager.startConnection((productId, product) ->
                bindSkuDetails(productId, product))) {
            // Binds every cached product in list order. A null list, or an exception from any
            // bind, is caught and printed, and viewFreshFail then stays visible.
            try {
                List<SkuDetails> productDetails = billingManager.skuDetailsList;
                for (SkuDetails pPrice : productDetails) {
                    bindSkuDetails(pPrice.getSku(), pPrice);
                }
                if (viewFreshFail != null) {
                    viewFreshFail.setVisibility(View.GONE);
                }
            } catch (Exception c) {
                c.printStackTrace();
            }
        }

    }

    @Override
    public void onDestroy() {
        // The shared CountDownTimeBilling instance has its listener destroyed before the activity
        // itself is torn down.
        CountDownTimeBilling.get().destroyListener();
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_billing;
    }

    @Override
    public Toolbar getToolbar() {
        return null;
    }

    /**
     * Builds a SpannableString with a StrikethroughSpan over the whole price, then sets the plain
     * price string on tv when tv is present.
     */
    public final void setStrikethroughPrice(String price, CustomTextView tv) {
        SpannableString spannableString = new SpannableString(price);

        spannableString.setSpan(new StrikethroughSpan(), 0, spannableString.length(), defaultValue);
        if (tv != null) {
            tv.setText(price);
        }
    }

    /**
     * Tints a row with app_orange_light at one tenth of that color's alpha while keeping its RGB
     * channels. An opaque alpha of 255 gives round(25.5) = 26. If the color resource is missing,
     * the exception is printed and the background is left unchanged.
     */
    public final void applyHighlightBackground(View view) {
        if (view != null) {
            try {
                int colors = getResources().getColor(R.color.app_orange_light);
                int alphaValue = Math.round(Color.alpha(colors) * 0.1f);
                int combinedColor = Color.argb(alphaValue,
                        Color.red(colors),
                        Color.green(colors),
                        Color.blue(colors));
                view.setBackgroundColor(combinedColor);
            } catch (Resources.NotFoundException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Returns both plan rows to the unselected look: black text, white background and unchecked
     * icon. This lets selectSubscription highlight exactly one row afterwards.
     */
    public final void resetPriceColors() {
        if (tvPrice6Month != null) {tvPrice6Month.setTextColor(ContextCompat.getColor(this, R.color.app_black));}
        if (tvPriceMonthly != null) {tvPriceMonthly.setTextColor(ContextCompat.getColor(this, R.color.app_black));}
        if (tvPriceDesc6Months != null) {tvPriceDesc6Months.setTextColor(ContextCompat.getColor(this, R.color.app_black));}
        if (tvPrice6MonthHoliday != null) {tvPrice6MonthHoliday.setTextColor(ContextCompat.getColor(this, R.color.app_black));}
        if (tvPriceMonthlyHoliday != null) {tvPriceMonthlyHoliday.setTextColor(ContextCompat.getColor(this, R.color.app_black));}
        if (viewMonthly != null) {viewMonthly.setBackgroundColor(ContextCompat.getColor(this, R.color.app_white));}
        if (view6Month != null) {view6Month.setBackgroundColor(ContextCompat.getColor(this, R.color.app_white));}
        if (ivChoose6Month != null) {ivChoose6Month.setImageResource(R.drawable.ic_billing_uncheck);}
        if (ivChooseMonthly != null) {ivChooseMonthly.setImageResource(R.drawable.ic_billing_uncheck);}
    }

    /**
     * Sets the check icon on imageView; if the resource cannot be loaded, the previous icon stays.
     * Unlike the other helpers, imageView must not be null.
     */
    public final void setCheckedIcon(AppCompatImageView imageView) {
        Drawable drawable = AppCompatResources.getDrawable(this, R.drawable.ic_billing_check);
        if (drawable == null) {return;}

        Drawable wrapped = DrawableCompat.wrap(drawable);
        wrapped.setTint(Color.parseColor("#FD9029"));
        imageView.setImageDrawable(drawable);
    }

    /**
     * Rebuilds the plan highlight and the benefits list for subscriptionType. A value other than
     * sub_monthly or sub_6month only updates selectedSubType and the list, leaving the previous
     * highlight in place. Both plans show the same five benefit strings.
     */
    public final void selectSubscription(String subscriptionType) {
        ArrayList<String> subInfo = new ArrayList<>();
        if (tvTitleSub != null) {
            tvTitleSub.setText(getResources().getString(R.string.billing_benefits));
        }
        selectedSubType = subscriptionType;
        switch (subscriptionType) {
            case "sub_monthly":
                resetPriceColors();
                try {
                    // a malformed event color throws here and skips the highlight colors
                    if (eventSubscription != null && eventSubscription.endColor != null) {
                        Color.parseColor(eventSubscription.endColor);
                    }
                    if (tvPriceMonthly != null) {
                        tvPriceMonthly.setTextColor(ContextCompat.getColor(this, R.color.app_orange));
                    }
                    if (tvPriceMonthlyHoliday != null) {
                        tvPriceMonthlyHoliday.setTextColor(ContextCompat.getColor(this, R.color.app_orange));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // Runs outside the try, so the check icon and row tint still apply when the event
                // color fails to parse.
                setCheckedIcon(ivChooseMonthly);
                applyHighlightBackground(viewMonthly);
                break;
            case "sub_6month":
                resetPriceColors();
                try {
                    // a malformed event color throws here and skips the highlight colors
                    if (eventSubscription != null && eventSubscription.endColor != null) {
                        Color.parseColor(eventSubscription.endColor);
                    }
                    if (tvPrice6Month != null) {
                        tvPrice6Month.setTextColor(ContextCompat.getColor(this, R.color.app_orange));
                    }
                    if (tvPriceDesc6Months != null) {
                        tvPriceDesc6Months.setTextColor(ContextCompat.getColor(this, R.color.app_orange));
                    }
                    if (tvPrice6MonthHoliday != null) {
                        tvPrice6MonthHoliday.setTextColor(ContextCompat.getColor(this, R.color.app_orange));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Same order as the monthly case: reset, recolor inside the try, then icon and row
                // tint outside it.
                setCheckedIcon(ivChoose6Month);
                applyHighlightBackground(view6Month);
                break;
        }
        // The benefit strings are read on every call, so they follow the current resources; the
        // number 30 fills the format argument of the workout plan string.
        String remove_ads = getString(R.string.billing_info_remove_ads);
        String unlock_vip = getString(R.string.billing_info_unlock_vip);
        String number_worout = getString(R.string.billing_info_number_workout_plan_free, 30);
        String advanced_plan = getString(R.string.billing_info_advanced_plan);
        String pressure_plan = getString(R.string.billing_info_pressure_plan);
        subInfo.add(remove_ads);
        subInfo.add(unlock_vip);
        subInfo.add(number_worout);
        subInfo.add(advanced_plan);
        subInfo.add(pressure_plan);
        if (subInfoAdapter != null) {
            // Clearing empties the previous list object before items is pointed at the fresh one,
            // and notifyDataSetChanged then redraws all rows.
            if (subInfoAdapter.items == null) {
                subInfoAdapter.items = new ArrayList<>();
            }
            subInfoAdapter.items.clear();
            subInfoAdapter.items = subInfo;
            subInfoAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Maps a billing period string to a day count. Exactly P3D gives 3, and anything else,
     * including null, gives 7: P7D and P1W both yield 7. The count fills the
     * billing_free_trial_3_days format.
     */
    public final String getFreeTrialText(String type) {
        int day = 3;
        if (TextUtils.equals(type, "P3D")) {
            day = 3;
        } else {
            day = 7;
        }
        String freeTrialForPeriod = getResources().getString(R.string.billing_free_trial_3_days, day);
        return freeTrialForPeriod;
    }

    /**
     * true hides progressLoadSub and shows viewSub, and false does the reverse. tvSavePercent is
     * made visible on every call, including the one that ends bindSkuDetails.
     */
    public final void setLoading(boolean loading) {
        if (progressLoadSub != null) {
            progressLoadSub.setVisibility(loading ? View.INVISIBLE : View.VISIBLE);
        }
        if (viewSub != null) {
            viewSub.setVisibility(loading ? View.VISIBLE : View.INVISIBLE);
        }
        if (tvSavePercent != null) {
            tvSavePercent.setVisibility(View.VISIBLE);
        }
    }

/**
 * Routes one product's details by id. Each case stores its price micros and shows its formatted
 * price. The saving is computed only when the other plan's micros are already nonzero, so
 * whichever product arrives second fills the badge. Unknown ids change nothing but still end with
 * setLoading(true).
 */
public final void bindSkuDetails(String productName, SkuDetails sku) {
    switch (productName) {
        case "sub_monthly":
            monthlyPriceMicros = sku.getPriceAmountMicros();
            String monthPrice = sku.getPrice();
            setStrikethroughPrice(monthPrice, tvPriceMonthly);

            int percentSave = 0;
            // Example: monthly 9,990,000 micros and 6-month 29,990,000 micros give 29,990,000 / 6
            // / 9,990,000 * 100 ≈ 50.03, which rounds to 50.
            if (sixMonthPriceMicros != 0 && tvSavePercent != null) {
                // monthly cost of the 6-month plan as a percentage of the monthly plan
                percentSave = Math.round(sixMonthPriceMicros / 6.0f / monthlyPriceMicros * 100.0f);
                tvSavePercent.setText(getString(R.string.save_percent_price, percentSave));
            }
            if (tvSavePercent != null) {
                // A badge that is already GONE stays GONE here, and a zero saving hides a visible
                // one, but setLoading at the end shows it again.
                if (tvSavePercent.getVisibility() != View.GONE) {
                    tvSavePercent.setVisibility(percentSave == 0 ? View.GONE : View.VISIBLE);
                }
            }
            break;

        case "sub_6month":
            // The Play Billing free trial period in ISO 8601 form, such as P3D, which
            // getFreeTrialText turns into the trial label.
            String trialDays = sku.getFreeTrialPeriod();
            String subMonthPrice = sku.getPrice();
            String freeTrial6Month = getFreeTrialText(trialDays);
            if (tvPriceDesc6Months != null) {
                tvPriceDesc6Months.setText(freeTrial6Month);
            }
            sixMonthPriceMicros = sku.getPriceAmountMicros();
            setStrikethroughPrice(subMonthPrice, tvPrice6Month);
            // Reuses the variable declared in the monthly case, since all cases of a switch share
            // one scope.
            percentSave = 0;
            if (monthlyPriceMicros != 0) {
                percentSave = Math.round(sixMonthPriceMicros / 6.0f / monthlyPriceMicros * 100.0f);
                if (tvSavePercent != null) {
                    tvSavePercent.setText(getString(R.string.save_percent_price, percentSave));
                }
            }
            if (tvSavePercent != null) {
                if (tvSavePercent.getVisibility() != View.GONE) {
                    tvSavePercent.setVisibility(percentSave == 0 ? View.GONE : View.VISIBLE);
                }
            }

            break;
    }
    // Runs after every call, known id or not, switching from the progress view to the plans view.
    setLoading(true);
}
}
