/*
 * Binds the views of a class-detail screen to the fields of a ClassDetailActivity and wires their
 * click handlers, and unbind undoes both. The constructor finds each view in the source hierarchy
 * by resource id and stores it on the target. For the five clickable views it also keeps a
 * reference in this object, so unbind can detach their listeners. The click handlers either call
 * back into the activity (start, back), show a rewarded ad, open the billing screen or hide the
 * unlock overlay. The constructor must run before any bound field is read, and unbind may run only
 * once, since a second call throws.
 */
package com.solmerex.women.homeworkout.detail;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.solmerex.women.burnfat.homeworkout.R;
import com.solmerex.women.homeworkout.billing.BillingActivity;
import com.solmerex.women.homeworkout.view.CustomTextView;
import com.unity3d.ads.UnityAds;

import java.util.Objects;

import unnamed.IntentUtils;
import unnamed.UnlockAdsListener;

public class ClassDetailActivity_ViewBinding implements Unbinder {
    /**
     * Target activity; unbind sets it to null, and that null is how a repeated unbind is detected.
     */
    public ClassDetailActivity activity;

    /**
     * Clickable views kept apart from the activity's fields, so unbind can still reach them after
     * it has nulled those fields; tvBecomeVipUser and ivCloseViewUnlock are held only here.
     */
    public View viewStart;
    public View ivBack;
    public View viewUnlockOne;
    public View tvBecomeVipUser;
    public View ivCloseViewUnlock;

    public ClassDetailActivity_ViewBinding(final ClassDetailActivity target, View source) {
        this.activity = target;
        // Each required lookup throws, with the quoted description in its message, if the id is
        // not in source; the AsType form also throws if the view is not of the given class.
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
        target.btNext = Utils.findRequiredViewAsType(source, R.id.bt_next, "field 'btNext'", CustomTextView.class);
        target.ivPremium = Utils.findRequiredViewAsType(source, R.id.iv_premium, "field 'ivPremium'", AppCompatImageView.class);
        // Looked up without a type because viewStart is a plain View; the description names both
        // the field and the handler, so a missing id points at both.
        View view = Utils.findRequiredView(source, R.id.viewStart, "field 'viewStart' and method 'onViewClicked'");
        target.viewStart = view;
        this.viewStart = view;
        // The debouncing listener drops repeat clicks that arrive before it re-enables itself, so
        // a fast double tap runs the handler once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
        View view2 = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClickBack'");
        // castView checks the view already found against AppCompatImageView for the typed activity
        // field, while this.ivBack keeps the untyped reference for unbinding.
        target.ivBack = Utils.castView(view2, R.id.iv_back, "field 'ivBack'", AppCompatImageView.class);
        this.ivBack = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The back icon goes through the activity's own back handling, so any
                // onBackPressed override applies to it too.
                target.onBackPressed();
            }
        });
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", CustomTextView.class);
        target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.app_bar_layout, "field 'appBarLayout'", AppBarLayout.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.viewStatusbar = Utils.findRequiredViewAsType(source, R.id.view_statubar, "field 'viewStatusbar'", FrameLayout.class);
        target.ivBanner = Utils.findRequiredViewAsType(source, R.id.iv_banner, "field 'ivBanner'", AppCompatImageView.class);
        target.ivBeginner = Utils.findRequiredViewAsType(source, R.id.iv_beginner, "field 'ivBeginner'", AppCompatImageView.class);
        target.ivIntermediate = Utils.findRequiredViewAsType(source, R.id.iv_intermediate, "field 'ivIntermediate'", AppCompatImageView.class);
        target.ivAdvanced = Utils.findRequiredViewAsType(source, R.id.iv_advanced, "field 'ivAdvanced'", AppCompatImageView.class);
        target.tvProgressPercent = Utils.findRequiredViewAsType(source, R.id.tvProgressPercent, "field 'tvProgressPercent'", CustomTextView.class);
        target.progressView = Utils.findRequiredViewAsType(source, R.id.progressView, "field 'progressView'", ProgressBar.class);
        target.ivClassSuccess = Utils.findRequiredViewAsType(source, R.id.ivClassSuccess, "field 'ivClassSuccess'", ImageView.class);
        target.viewDivider = Utils.findRequiredView(source, R.id.view_divider, "field 'viewDivider'");
        target.viewBottom = Utils.findRequiredViewAsType(source, R.id.viewBottom, "field 'viewBottom'", ViewGroup.class);
        target.progressDownload = Utils.findRequiredViewAsType(source, R.id.progressDownload, "field 'progressDownload'", ProgressBar.class);
        target.tvCompleteTitle = Utils.findRequiredViewAsType(source, R.id.tvCompleteTitle, "field 'tvCompleteTitle'", TextView.class);
        target.ivPremiumTop = Utils.findRequiredViewAsType(source, R.id.iv_premium_top, "field 'ivPremiumTop'", AppCompatImageView.class);
        target.viewUnlockClass = Utils.findRequiredViewAsType(source, R.id.view_unlock_class, "field 'viewUnlockClass'", ViewGroup.class);
        target.viewLoadingAds = Utils.findRequiredViewAsType(source, R.id.view_loading_ads, "field 'viewLoadingAds'", ViewGroup.class);
        View view3 = Utils.findRequiredView(source, R.id.view_unlock_one, "field 'viewUnlockOne' and method 'onViewUnlockOnceClicked'");
        target.viewUnlockOne = Utils.castView(view3, R.id.view_unlock_one, "field 'viewUnlockOne'", ViewGroup.class);
        this.viewUnlockOne = view3;
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                ClassDetailActivity activity = target;
                Objects.requireNonNull(activity);
                // A rewarded ad unlocks the class; it needs a connection
                if (!IntentUtils.isOnline(activity)) {
                    Toast.makeText(activity, activity.getString(R.string.all_network_error_message), Toast.LENGTH_SHORT).show();
                } else {
                    // The loading view is shown before the ad call and stays visible until
                    // something hides it, such as the close handler below.
                    activity.viewLoadingAds.setVisibility(View.VISIBLE);
                    // "Rewarded_Android" is the placement id given to Unity Ads; the
                    // UnlockAdsListener built from the activity receives the callbacks for this
                    // show.
                    UnityAds.show(activity, "Rewarded_Android", new UnlockAdsListener(activity));
                }
            }
        });
        target.tvTitleUnlockClass = Utils.findRequiredViewAsType(source, R.id.tv_title_unlock_class, "field 'tvTitleUnlockClass'", TextView.class);
        // Bound only for its click; no activity field receives this view, so unbind reaches it
        // through this object alone.
        View view4 = Utils.findRequiredView(source, R.id.tv_become_vip_user, "method 'onViewVipUserClicked'");
        this.tvBecomeVipUser = view4;
        view4.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                Activity activity = target;
                Objects.requireNonNull(activity);
                // Opens BillingActivity on top of the detail screen without finishing it, so Back
                // returns here.
                activity.startActivity(new Intent(activity, BillingActivity.class));
            }
        });
        View view5 = Utils.findRequiredView(source, R.id.iv_close_view_unlock, "method 'onViewCloseClicked'");
        this.ivCloseViewUnlock = view5;
        view5.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Hides both the unlock overlay and the ad-loading view.
                ClassDetailActivity activity = target;
                ViewGroup viewUnlockClass = activity.viewUnlockClass;
                // Both visibility changes depend on the overlay field; when it is null, the
                // loading view is left as it is as well.
                if (viewUnlockClass != null) {
                    viewUnlockClass.setVisibility(View.GONE);
                    activity.viewLoadingAds.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    public void unbind() {
        // Read into a local first, so the field can be cleared before the activity's views are
        // released.
        ClassDetailActivity target = this.activity;
        if (target == null) {
            // A second unbind lands here because the first one set activity to null.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.activity = null;
        // The activity's view fields are set to null so that later reads see null rather than
        // views from a released layout.
        target.tabLayout = null;
        target.viewPager = null;
        target.btNext = null;
        target.ivPremium = null;
        target.viewStart = null;
        target.ivBack = null;
        target.tvTitle = null;
        target.appBarLayout = null;
        target.toolbar = null;
        target.viewStatusbar = null;
        target.ivBanner = null;
        target.ivBeginner = null;
        target.ivIntermediate = null;
        target.ivAdvanced = null;
        target.tvProgressPercent = null;
        target.progressView = null;
        target.ivClassSuccess = null;
        target.viewBottom = null;
        target.progressDownload = null;
        target.tvCompleteTitle = null;
        target.ivPremiumTop = null;
        target.viewUnlockClass = null;
        target.viewLoadingAds = null;
        target.viewUnlockOne = null;
        target.tvTitleUnlockClass = null;
        // Listeners are removed from the stored views because each anonymous listener holds the
        // target activity, and the views would otherwise keep it reachable.
        this.viewStart.setOnClickListener(null);
        this.viewStart = null;
        this.ivBack.setOnClickListener(null);
        this.ivBack = null;
        this.viewUnlockOne.setOnClickListener(null);
        this.viewUnlockOne = null;
        this.tvBecomeVipUser.setOnClickListener(null);
        this.tvBecomeVipUser = null;
        this.ivCloseViewUnlock.setOnClickListener(null);
        this.ivCloseViewUnlock = null;
    }
}
