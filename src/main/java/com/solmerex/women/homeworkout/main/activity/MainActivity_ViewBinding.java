/*
 * Binds MainActivity's bottom menu icons and containers from the inflated layout, and sends clicks
 * on four control views to the activity. The constructor fills the activity's fields and keeps
 * each clicked view in this binding. unbind() clears the four icon fields and detaches the four
 * listeners, and it may run only once.
 */
package com.solmerex.women.homeworkout.main.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solmerex.women.burnfat.homeworkout.R;

public class MainActivity_ViewBinding implements Unbinder {
    /**
     * Null after unbind(), which is how a second call is detected.
     */
    public MainActivity target;

    /**
     * The four control views are held only here, since the activity has no fields for them, so
     * unbind() can detach their listeners.
     */
    public View controlHomeView;

    public View controlPlanView;

    public View controlStatsticsView;

    public View controlProfileView;

    /**
     * A missing id or wrong view class under source throws during construction, with the quoted
     * description naming the field or method.
     */
    public MainActivity_ViewBinding(final MainActivity target, View source) {
        this.target = target;

        View view;
        target.ivControlHome = Utils.findRequiredViewAsType(source, R.id.iv_control_home, "field 'ivControlHome'", AppCompatImageView.class);
        target.ivControlPlan = Utils.findRequiredViewAsType(source, R.id.iv_control_plan, "field 'ivControlPlan'", AppCompatImageView.class);
        target.ivControlStatstics = Utils.findRequiredViewAsType(source, R.id.iv_control_statstics, "field 'ivControlStatstics'", AppCompatImageView.class);
        target.ivControlProfile = Utils.findRequiredViewAsType(source, R.id.iv_control_profile, "field 'ivControlProfile'", AppCompatImageView.class);
        target.viewContainer = Utils.findRequiredViewAsType(source, R.id.view_container, "field 'viewContainer'", FrameLayout.class);
        target.viewRoot = Utils.findRequiredViewAsType(source, R.id.view_root, "field 'viewRoot'", ViewGroup.class);
        target.layoutMenuBottom = Utils.findRequiredViewAsType(source, R.id.layout_menu_bottom, "field 'layoutMenuBottom'", ViewGroup.class);
        // The lookup is kept for its click handler only; no field on the activity receives this
        // view.
        view = Utils.findRequiredView(source, R.id.view_control_home, "method 'onViewClickedControl'");
        controlHomeView = view;
        // All four controls call the same method with the clicked view, so the activity has to
        // tell them apart, for example by the view's id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClickedControl(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.view_control_plan, "method 'onViewClickedControl'");
        controlPlanView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClickedControl(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.view_control_statstics, "method 'onViewClickedControl'");
        controlStatsticsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClickedControl(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.view_control_profile, "method 'onViewClickedControl'");
        controlProfileView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClickedControl(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        MainActivity target = this.target;
        // A second unbind() call throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Of the activity's fields, only the four icon fields are set to null; the container, root
        // and menu layout fields keep their views.
        target.ivControlHome = null;
        target.ivControlPlan = null;
        target.ivControlStatstics = null;
        target.ivControlProfile = null;

        // Each stored control view has its listener removed and is then released, which drops the
        // handler's link to the activity.
        controlHomeView.setOnClickListener(null);
        controlHomeView = null;
        controlPlanView.setOnClickListener(null);
        controlPlanView = null;
        controlStatsticsView.setOnClickListener(null);
        controlStatsticsView = null;
        controlProfileView.setOnClickListener(null);
        controlProfileView = null;
    }
}
