/*
 * Binds each view field of the adapter's row holder to its child view in an inflated item layout,
 * and clears those references again on unbind. The constructor looks up every id through
 * Utils.findRequiredViewAsType or findRequiredView, which fail if the id is missing or has the
 * wrong type; the quoted field name goes into that failure message. unbind may run only once per
 * binding: it nulls the saved holder first, so a second call finds it null and throws
 * IllegalStateException.
 */
package com.solmerex.women.homeworkout.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solmerex.women.burnfat.homeworkout.R;
import com.solmerex.women.homeworkout.view.CustomTextView;
import com.solmerex.women.homeworkout.view.circleprogress.CircleProgress;

public class GroupDiscoverItemHomeAdapter$ViewHolder_ViewBinding implements Unbinder {

    /**
     * Holder being bound, kept so unbind can null its fields; it becomes null once unbind has run,
     * which is the only state the second-call check reads.
     */
    public GroupDiscoverItemHomeAdapter.ViewHolder holder;

    /**
     * Runs every lookup against the given root view, and any missing id stops construction, so
     * each layout this holder is bound to must contain all fifteen ids.
     */
    public GroupDiscoverItemHomeAdapter$ViewHolder_ViewBinding(GroupDiscoverItemHomeAdapter.ViewHolder viewHolder, View view) {
        this.holder = viewHolder;
        viewHolder.ivBanner = Utils.findRequiredViewAsType(view, R.id.iv_banner, "field 'ivBanner'", ImageView.class);
        viewHolder.tvClassName = Utils.findRequiredViewAsType(view, R.id.tv_class_name, "field 'tvClassName'", TextView.class);
        viewHolder.tvJoined = Utils.findRequiredViewAsType(view, R.id.tv_joined, "field 'tvJoined'", TextView.class);
        viewHolder.tvMinutePerDay = Utils.findRequiredViewAsType(view, R.id.tv_minute_per_day, "field 'tvMinutePerDay'", TextView.class);
        viewHolder.tvRate = Utils.findRequiredViewAsType(view, R.id.tv_rate, "field 'tvRate'", TextView.class);
        // viewFire is only needed as a plain View, so it uses the untyped lookup and no cast.
        viewHolder.viewFire = Utils.findRequiredView(view, R.id.viewFire, "field 'viewFire'");
        viewHolder.ivFireOne = Utils.findRequiredViewAsType(view, R.id.iv_fire_one, "field 'ivFireOne'", ImageView.class);
        viewHolder.ivFireTown = Utils.findRequiredViewAsType(view, R.id.iv_fire_town, "field 'ivFireTown'", ImageView.class);
        viewHolder.ivFireThree = Utils.findRequiredViewAsType(view, R.id.iv_fire_three, "field 'ivFireThree'", ImageView.class);
        viewHolder.ivStar = Utils.findRequiredViewAsType(view, R.id.iv_star, "field 'ivStar'", ImageView.class);
        viewHolder.viewProgress = Utils.findRequiredViewAsType(view, R.id.view_progress, "field 'viewProgress'", RelativeLayout.class);
        viewHolder.ivDone = Utils.findRequiredViewAsType(view, R.id.iv_done, "field 'ivDone'", ImageView.class);
        viewHolder.tvPercent = Utils.findRequiredViewAsType(view, R.id.tv_percent, "field 'tvPercent'", CustomTextView.class);
        viewHolder.circleProgress = Utils.findRequiredViewAsType(view, R.id.circle_progress, "field 'circleProgress'", CircleProgress.class);
        viewHolder.ivPremium = Utils.findRequiredViewAsType(view, R.id.iv_premium, "field 'ivPremium'", AppCompatImageView.class);
    }

    @Override
    public void unbind() {
        GroupDiscoverItemHomeAdapter.ViewHolder viewHolder = this.holder;
        if (viewHolder != null) {
            // Clearing the stored holder before the fields marks this binding as spent, which is
            // what sends a repeat call to the exception below.
            this.holder = null;
            viewHolder.ivBanner = null;
            viewHolder.tvClassName = null;
            viewHolder.tvJoined = null;
            viewHolder.tvMinutePerDay = null;
            viewHolder.tvRate = null;
            viewHolder.viewFire = null;
            viewHolder.ivFireOne = null;
            viewHolder.ivFireTown = null;
            viewHolder.ivFireThree = null;
            viewHolder.ivStar = null;
            viewHolder.viewProgress = null;
            viewHolder.ivDone = null;
            viewHolder.tvPercent = null;
            viewHolder.circleProgress = null;
            viewHolder.ivPremium = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
