/*
 * Wires a HomeFragment to the views of its already inflated layout and clears those links again
 * when the fragment is done with them. The constructor looks up each view by id under the given
 * root, stores most of them in the fragment's fields, and sets click handlers on three of them.
 * Two handlers send the click to HomeFragment.onClick, and the sale-off banner handler logs an
 * analytics event and opens the billing screen. unbind() is the matching teardown: it must run at
 * most once per binding and only after the constructor has finished.
 */
package com.solmerex.women.homeworkout.home;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.solmerex.women.burnfat.homeworkout.R;
import com.solmerex.women.homeworkout.billing.BillingActivity;
import com.solmerex.women.homeworkout.billing.model.EventModel;
import com.solmerex.women.homeworkout.view.CustomRecycleView;
import com.solmerex.women.homeworkout.view.CustomTextView;

import unnamed.AppDataManager;

public class HomeFragment_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and set to null by unbind(), so a null value here means the bindings
     * have already been cleared.
     */
    public HomeFragment target;

    /**
     * Each of the three View fields keeps a clicked view so unbind() can remove its listener, even
     * where the fragment holds no field for that view.
     */
    public View actionEmptyView;

    public View saleOffHomeView;

    public View trackingView;

    /**
     * source must be the root of the inflated layout. Each required lookup throws
     * IllegalStateException if its id is missing under source, with the quoted description naming
     * the field. A wrong view class also makes the lookup fail, so a layout change can break
     * construction on the first mismatch.
     */
    public HomeFragment_ViewBinding(final HomeFragment target, View source) {
        this.target = target;

        View view;
        target.vpSlide = Utils.findRequiredViewAsType(source, R.id.vp_slide, "field 'vpSlide'", ViewPager.class);
        target.tabDots = Utils.findRequiredViewAsType(source, R.id.tabDots, "field 'tabDots'", TabLayout.class);
        target.tvExercise = Utils.findRequiredViewAsType(source, R.id.tv_exercise, "field 'tvExercise'", CustomTextView.class);
        target.tvCalories = Utils.findRequiredViewAsType(source, R.id.tv_calories, "field 'tvCalories'", CustomTextView.class);
        target.tvMinutes = Utils.findRequiredViewAsType(source, R.id.tv_minutes, "field 'tvMinutes'", CustomTextView.class);
        target.viewSlide = Utils.findRequiredViewAsType(source, R.id.view_slide, "field 'viewSlide'", ViewGroup.class);
        target.viewLoading = Utils.findRequiredViewAsType(source, R.id.view_loading, "field 'viewLoading'", ViewGroup.class);
        target.rvHead = Utils.findRequiredViewAsType(source, R.id.view_head, "field 'rvHead'", CustomRecycleView.class);
        target.viewEmpty = Utils.findRequiredView(source, R.id.layout_empty, "field 'viewEmpty'");
        target.viewTopEmpty = Utils.findRequiredView(source, R.id.view_94dp, "field 'viewTopEmpty'");
        target.viewDailyTracking = Utils.findRequiredView(source, R.id.view_daily_tracking, "field 'viewDailyTracking'");
        target.viewLoadingApi = Utils.findRequiredViewAsType(source, R.id.view_loading_api, "field 'viewLoadingApi'", ViewGroup.class);
        // One lookup is used twice: once cast into the fragment's typed field and once kept as a
        // plain View for the listener.
        view = Utils.findRequiredView(source, R.id.tv_action_empty, "field 'tvActionEmpty' and method 'onClick'");
        target.tvActionEmpty = Utils.castView(view, R.id.tv_action_empty, "field 'tvActionEmpty'", CustomTextView.class);
        actionEmptyView = view;
        // The Butterknife debouncing listener drops a repeat click that comes before its re-enable
        // has run, so a fast double tap gives one call.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        target.tvEmptyDes = Utils.findRequiredViewAsType(source, R.id.tv_empty_des, "field 'tvEmptyDes'", CustomTextView.class);
        target.ivEmpty = Utils.findRequiredViewAsType(source, R.id.iv_empty, "field 'ivEmpty'", AppCompatImageView.class);
        // These lookups keep no reference; each one still makes construction fail if the view is
        // missing or of another type.
        Utils.findRequiredViewAsType(source, R.id.tv_day_value, "field 'tvDayValue'", CustomTextView.class);
        Utils.findRequiredViewAsType(source, R.id.tv_hour_value, "field 'tvHourValue'", CustomTextView.class);
        Utils.findRequiredViewAsType(source, R.id.tv_min_value, "field 'tvMinValue'", CustomTextView.class);
        Utils.findRequiredViewAsType(source, R.id.tv_day, "field 'tvDay'", CustomTextView.class);
        view = Utils.findRequiredView(source, R.id.view_sale_off_home, "field 'viewSaleOffHome' and method 'onViewClickedSaleOff'");
        target.viewSaleOffHome = Utils.castView(view, R.id.view_sale_off_home, "field 'viewSaleOffHome'", ConstraintLayout.class);
        saleOffHomeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                // Logs the stored sale event, if any, then opens the billing screen.
                HomeFragment fragment = target;
                AppDataManager dataManager = AppDataManager.getInstance(fragment.context);
                // The event JSON is read under the manager's eventKey with "" as the default, so
                // if nothing is stored the result is empty rather than null.
                String eventJson = dataManager.getString(dataManager.eventKey, "");
                EventModel model;
                // Empty or null text skips Gson altogether and leaves model null. Malformed JSON
                // is not caught here, so a Gson parse error would escape this click handler.
                if (TextUtils.isEmpty(eventJson)) {
                    model = null;
                } else {
                    model = dataManager.gson.fromJson(eventJson, EventModel.class);
                }
                // An event is logged only when an event has been parsed and its name is not empty.
                // Its name goes into the Bundle under "event_name".
                if (model != null && !TextUtils.isEmpty(model.eventName)) {
                    Bundle bundle = new Bundle();
                    bundle.putString("event_name", model.eventName);
                    FirebaseAnalytics.getInstance(fragment.context).logEvent("GET_OFFER_FROM_BANNER", bundle);
                }
                // The billing activity opens on every banner click, whether or not anything was
                // logged.
                fragment.startActivity(new Intent(fragment.getContext(), BillingActivity.class));
            }
        });
        Utils.findRequiredViewAsType(source, R.id.banner_sale_off_home, "field 'bannerSaleOffHome'", AppCompatImageView.class);
        Utils.findRequiredViewAsType(source, R.id.iv_viewpager, "field 'ivViewpager'", AppCompatImageView.class);
        target.viewVerticalDailyChecking = Utils.findRequiredView(source, R.id.view_vertical_daily_checking, "field 'viewVerticalDailyChecking'");
        Utils.findRequiredViewAsType(source, R.id.tv_daily_tracking, "field 'tvDailyTracking'", CustomTextView.class);
        Utils.findRequiredViewAsType(source, R.id.iv_exercise, "field 'ivExercise'", AppCompatImageView.class);
        Utils.findRequiredViewAsType(source, R.id.tv_uit_exercise, "field 'tvUitExercise'", CustomTextView.class);
        Utils.findRequiredViewAsType(source, R.id.view_exercies, "field 'viewExercies'", LinearLayout.class);
        Utils.findRequiredViewAsType(source, R.id.iv_calories, "field 'ivCalories'", AppCompatImageView.class);
        Utils.findRequiredViewAsType(source, R.id.tv_uit_calories, "field 'tvUitCalories'", CustomTextView.class);
        Utils.findRequiredViewAsType(source, R.id.view_calories, "field 'viewCalories'", LinearLayout.class);
        Utils.findRequiredViewAsType(source, R.id.iv_minutes, "field 'ivMinutes'", AppCompatImageView.class);
        Utils.findRequiredViewAsType(source, R.id.tv_uit_minutes, "field 'tvUitMinutes'", CustomTextView.class);
        Utils.findRequiredViewAsType(source, R.id.view_minutes, "field 'viewMinutes'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.view_tracking, "field 'viewTracking' and method 'onClick'");
        // The cast only checks that the view is a LinearLayout; the fragment gets no field for
        // this view, and only trackingView holds it.
        Utils.castView(view, R.id.view_tracking, "field 'viewTracking'", LinearLayout.class);
        trackingView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        Utils.findRequiredViewAsType(source, R.id.guide_line_80, "field 'guideLine80'", Guideline.class);
    }

    @Override
    public void unbind() {
        HomeFragment target = this.target;
        // A second call to unbind() throws here, after the first call has already set target to
        // null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is cleared before the views are released, so a repeat call fails even if a later
        // step throws.
        this.target = null;

        target.vpSlide = null;
        target.tabDots = null;
        target.tvExercise = null;
        target.tvCalories = null;
        target.tvMinutes = null;
        target.viewSlide = null;
        target.viewLoading = null;
        target.rvHead = null;
        target.viewEmpty = null;
        target.viewTopEmpty = null;
        target.viewDailyTracking = null;
        target.viewLoadingApi = null;
        target.tvActionEmpty = null;
        target.tvEmptyDes = null;
        target.ivEmpty = null;
        target.viewSaleOffHome = null;
        target.viewVerticalDailyChecking = null;

        // Removing listeners breaks the links from the views back to the anonymous handlers, which
        // hold the fragment. These three fields are not null-checked, so unbind() relies on the
        // constructor having finished.
        actionEmptyView.setOnClickListener(null);
        actionEmptyView = null;
        saleOffHomeView.setOnClickListener(null);
        saleOffHomeView = null;
        trackingView.setOnClickListener(null);
        trackingView = null;
    }
}
