/*
 * Binds ProfileFragment's views and click handlers from a root view, ButterKnife-style, and undoes
 * all of it in unbind. The constructor looks up each view by resource id, stores it on the
 * fragment, and attaches a debouncing click listener. Most listeners open another screen:
 * settings, achievements, profile edit or billing. Others start Google sign-in, open an external
 * intent for the premium product, toggle the weight chart, show the weight dialog or page the
 * calendar. Every view that gets a listener is also kept in a field here so unbind can detach it,
 * and unbind must be called at most once.
 */
package com.solmerex.women.homeworkout.main.fragment;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solmerex.women.burnfat.homeworkout.R;
import com.solmerex.women.homeworkout.achievement.AchievementActivity;
import com.solmerex.women.homeworkout.billing.BillingActivity;
import com.solmerex.women.homeworkout.billing.model.BillingModel;
import com.solmerex.women.homeworkout.dialog.DialogEditWeightTracker;
import com.solmerex.women.homeworkout.profile.activity.EditProfileActivity;
import com.solmerex.women.homeworkout.setting.SettingActivity;
import com.solmerex.women.homeworkout.view.CustomTextView;
import com.solmerex.women.homeworkout.view.ViewReportBmi;

import java.text.SimpleDateFormat;

import lecho.lib.hellocharts.view.LineChartView;

import unnamed.AppUtils;
import unnamed.GoogleLoginManager;
import unnamed.StringDecoder;

public class ProfileFragment_ViewBinding implements Unbinder {
    /**
     * The fragment whose fields are filled in; unbind sets it to null, which makes a second unbind
     * call throw.
     */
    public ProfileFragment target;

    /**
     * Each View field below holds a clickable view so unbind can remove its listener; the edit,
     * weight-info, start-achievement, edit-weight and both calendar views are kept only here, not
     * on the fragment.
     */
    public View settingView;

    public View achievementView;

    public View loginView;

    public View premiumView;

    public View profileView;

    public View premiumProfileView;

    public View editView;

    public View weightInfoView;

    public View startAchievementView;

    public View editWeightView;

    public View calendarBackView;

    public View calendarNextView;

    public ProfileFragment_ViewBinding(final ProfileFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is missing from source or the view is of another
        // type; the quoted text names the field in that error message.
        target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", AppCompatImageView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", CustomTextView.class);
        target.tvWeight = Utils.findRequiredViewAsType(source, R.id.tv_weight, "field 'tvWeight'", CustomTextView.class);
        // A clickable view is looked up once, cast for the fragment's typed field, and the raw
        // view is kept here for unbind.
        view = Utils.findRequiredView(source, R.id.iv_setting, "field 'ivSetting' and method 'onViewClickedSetting'");
        target.ivSetting = Utils.castView(view, R.id.iv_setting, "field 'ivSetting'", AppCompatImageView.class);
        this.settingView = view;
        // ButterKnife's debouncing listener ignores a click that arrives while an earlier
        // debounced click is still pending, so a double tap starts one SettingActivity.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.context.startActivity(new Intent(target.context, SettingActivity.class));
            }
        });
        target.chartView = Utils.findRequiredViewAsType(source, R.id.chart_weight, "field 'chartView'", LineChartView.class);
        target.tvNameUser = Utils.findRequiredViewAsType(source, R.id.tv_name_user, "field 'tvNameUser'", CustomTextView.class);
        target.tvMailUser = Utils.findRequiredViewAsType(source, R.id.tv_mail_user, "field 'tvMailUser'", CustomTextView.class);
        target.tvUnitWeightChart = Utils.findRequiredViewAsType(source, R.id.tv_unit_weight_chart, "field 'tvUnitWeightChart'", CustomTextView.class);
        target.viewReportBmi = Utils.findRequiredViewAsType(source, R.id.view_report_bmi, "field 'viewReportBmi'", ViewReportBmi.class);
        target.ivUser = Utils.findRequiredViewAsType(source, R.id.iv_user, "field 'ivUser'", AppCompatImageView.class);
        target.tvCalendar = Utils.findRequiredViewAsType(source, R.id.tv_calendar, "field 'tvCalendar'", CustomTextView.class);
        target.viewCalendar = Utils.findRequiredViewAsType(source, R.id.view_calendar, "field 'viewCalendar'", LinearLayout.class);
        target.recycleAchievement = Utils.findRequiredViewAsType(source, R.id.recycle_achievement, "field 'recycleAchievement'", RecyclerView.class);
        // view_achievement and view_start_achievement both open AchievementActivity.
        view = Utils.findRequiredView(source, R.id.view_achievement, "field 'viewAchievement' and method 'onViewClickedAchievement'");
        target.viewAchievement = view;
        this.achievementView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.context.startActivity(new Intent(target.context, AchievementActivity.class));
            }
        });
        target.viewLoading = Utils.findRequiredViewAsType(source, R.id.view_loading, "field 'viewLoading'", ViewGroup.class);
        view = Utils.findRequiredView(source, R.id.view_login, "field 'viewLogin' and method 'onViewClickedLogin'");
        target.viewLogin = Utils.castView(view, R.id.view_login, "field 'viewLogin'", ConstraintLayout.class);
        this.loginView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // When offline a tap does nothing. When online, the sign-in helper is created on
                // the first tap and reused on later taps.
                if (unnamed.IntentUtils.isOnline(target.activity)) {
                    if (target.configHelper == null) {
                        target.configHelper = new GoogleLoginManager(target.activity);
                    }
                    target.configHelper.startSignIn();
                }
            }
        });
        view = Utils.findRequiredView(source, R.id.view_premium, "field 'viewPremium' and method 'onViewClickedPremium'");
        target.viewPremium = Utils.castView(view, R.id.view_premium, "field 'viewPremium'", ConstraintLayout.class);
        this.premiumView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // This handler calls the fragment's own startActivity with getContext(), while
                // most other handlers go through target.context.
                target.startActivity(new Intent(target.getContext(), BillingActivity.class));
            }
        });
        view = Utils.findRequiredView(source, R.id.view_profile, "field 'viewProfile' and method 'onViewClickedEdit'");
        target.viewProfile = Utils.castView(view, R.id.view_profile, "field 'viewProfile'", ConstraintLayout.class);
        this.profileView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.startActivity(new Intent(target.context, EditProfileActivity.class));
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_premium_profile, "field 'ivPremiumProfile' and method 'onViewClickedVip'");
        target.ivPremiumProfile = Utils.castView(view, R.id.iv_premium_profile, "field 'ivPremiumProfile'", AppCompatImageView.class);
        this.premiumProfileView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The billing model is read again on every tap and cached on the fragment.
                BillingModel model = target.dataManager.getBillingModel();
                target.billingModel = model;
                // With no model, or with typeSubs 0, the product id is "sub_6month"; with typeSubs
                // 1 it is the model's idPurchasedSub.
                String productId = model != null && model.typeSubs != 0 ? model.idPurchasedSub : "sub_6month";
                Context context = target.getContext();
                // Touches AppUtils so its static state is initialized
                SimpleDateFormat dateFormat = unnamed.IntentUtils.dateFormat;
                try {
                    // The intent's action and URI parts come from StringDecoder. The URI joins
                    // those parts with the product id and this app's package name. Any exception
                    // from building or starting the intent, such as no activity handling it, is
                    // caught and only printed.
                    Intent intent = new Intent(StringDecoder.decode(-225679352641881L));
                    intent.setData(Uri.parse(StringDecoder.decode(-225554798590297L) + productId
                            + StringDecoder.decode(-227517598644569L) + context.getPackageName()));
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                } catch (Exception exception) {
                    exception.printStackTrace();
                }
            }
        });
        // iv_edit and view_profile both open EditProfileActivity; only view_profile is also stored
        // on the fragment.
        view = Utils.findRequiredView(source, R.id.iv_edit, "method 'onViewClickedEdit'");
        this.editView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.startActivity(new Intent(target.context, EditProfileActivity.class));
            }
        });
        view = Utils.findRequiredView(source, R.id.view_weight_info, "method 'onViewClickedShowChart'");
        this.weightInfoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // This flips chartVisible, and updateChartVisibility then applies the new value to
                // the screen.
                if (target.chartVisible) {
                    target.chartVisible = false;
                } else {
                    target.chartVisible = true;
                }
                target.updateChartVisibility();
            }
        });
        view = Utils.findRequiredView(source, R.id.view_start_achievement, "method 'onViewClickedAchievement'");
        this.startAchievementView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.context.startActivity(new Intent(target.context, AchievementActivity.class));
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_edit_weight, "method 'onViewClickedEditWeight'");
        this.editWeightView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                Context context = target.context;
                // A new dialog is built on each tap when a context exists, so the isShowing check
                // applies to that new instance.
                if (context != null) {
                    target.dialogEditWeightTracker = new DialogEditWeightTracker(context, R.layout.dialog_edit_weight_tracker);
                }
                if (!target.dialogEditWeightTracker.isShowing()) {
                    target.dialogEditWeightTracker.showDialog(false, false);
                }
            }
        });
        view = Utils.findRequiredView(source, R.id.bt_calendar_back, "method 'onViewClicked'");
        this.calendarBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Both calendar buttons pass the tapped view to the same fragment handler, which
                // can then tell them apart.
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.bt_calendar_next, "method 'onViewClicked'");
        this.calendarNextView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    /**
     * Clears every fragment field that the constructor set and removes every listener it attached.
     */
    @Override
    public void unbind() {
        // The target is copied to a local before this.target is nulled, so its fields can still be
        // cleared below.
        ProfileFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivBack = null;
        target.tvTitle = null;
        target.tvWeight = null;
        target.ivSetting = null;
        target.chartView = null;
        target.tvNameUser = null;
        target.tvMailUser = null;
        target.tvUnitWeightChart = null;
        target.viewReportBmi = null;
        target.ivUser = null;
        target.tvCalendar = null;
        target.viewCalendar = null;
        target.recycleAchievement = null;
        target.viewAchievement = null;
        target.viewLoading = null;
        target.viewLogin = null;
        target.viewPremium = null;
        target.viewProfile = null;
        target.ivPremiumProfile = null;

        // Removing a listener releases its anonymous handler, and each of those handlers holds a
        // reference to the fragment.
        this.settingView.setOnClickListener(null);
        this.settingView = null;
        this.achievementView.setOnClickListener(null);
        this.achievementView = null;
        this.loginView.setOnClickListener(null);
        this.loginView = null;
        this.premiumView.setOnClickListener(null);
        this.premiumView = null;
        this.profileView.setOnClickListener(null);
        this.profileView = null;
        this.premiumProfileView.setOnClickListener(null);
        this.premiumProfileView = null;
        this.editView.setOnClickListener(null);
        this.editView = null;
        this.weightInfoView.setOnClickListener(null);
        this.weightInfoView = null;
        this.startAchievementView.setOnClickListener(null);
        this.startAchievementView = null;
        this.editWeightView.setOnClickListener(null);
        this.editWeightView = null;
        this.calendarBackView.setOnClickListener(null);
        this.calendarBackView = null;
        this.calendarNextView.setOnClickListener(null);
        this.calendarNextView = null;
    }
}
