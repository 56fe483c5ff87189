/*
 * Wires the ten view fields of a plan class card holder to views of its inflated layout, looking
 * each up by id and checking its type, and clears all ten on unbind. Construction fails if any of
 * the ten views is missing. Both card layouts that GroupPlanItemAdapter inflates into this holder
 * must therefore contain every id. unbind can run once. Afterwards every field of the holder is
 * null.
 */
package com.solmerex.women.homeworkout.plan;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solmerex.women.burnfat.homeworkout.R;

public class GroupPlanItemAdapter$ViewHolder_ViewBinding implements Unbinder {
    public GroupPlanItemAdapter.ViewHolder target;

    public GroupPlanItemAdapter$ViewHolder_ViewBinding(GroupPlanItemAdapter.ViewHolder target, View source) {
        this.target = target;

        target.ivBanner = Utils.findRequiredViewAsType(source, R.id.iv_banner, "field 'ivBanner'", ImageView.class);
        target.tvClassName = Utils.findRequiredViewAsType(source, R.id.tv_class_name, "field 'tvClassName'", TextView.class);
        // tvJoined is looked up under the tv_exercise_per_day id. The adapter writes the joined
        // member count into that view.
        target.tvJoined = Utils.findRequiredViewAsType(source, R.id.tv_exercise_per_day, "field 'tvJoined'", TextView.class);
        target.tvMinutePerDay = Utils.findRequiredViewAsType(source, R.id.tv_minute_per_day, "field 'tvMinutePerDay'", TextView.class);
        // The three level icons are AppCompat image views whose selected state setLevel toggles.
        target.ivBeginner = Utils.findRequiredViewAsType(source, R.id.iv_beginner, "field 'ivBeginner'", AppCompatImageView.class);
        target.ivIntermediate = Utils.findRequiredViewAsType(source, R.id.iv_intermediate, "field 'ivIntermediate'", AppCompatImageView.class);
        target.ivAdvanced = Utils.findRequiredViewAsType(source, R.id.iv_advanced, "field 'ivAdvanced'", AppCompatImageView.class);
        target.tvRate = Utils.findRequiredViewAsType(source, R.id.tv_rate, "field 'tvRate'", AppCompatTextView.class);
        target.ivStar = Utils.findRequiredViewAsType(source, R.id.iv_star, "field 'ivStar'", ImageView.class);
        target.ivPremium = Utils.findRequiredViewAsType(source, R.id.iv_premium, "field 'ivPremium'", AppCompatImageView.class);
    }

    @Override
    public void unbind() {
        // Kept in a local so the fields can be cleared after this.target is nulled. A second call
        // throws above.
        GroupPlanItemAdapter.ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivBanner = null;
        target.tvClassName = null;
        target.tvJoined = null;
        target.tvMinutePerDay = null;
        target.ivBeginner = null;
        target.ivIntermediate = null;
        target.ivAdvanced = null;
        target.tvRate = null;
        target.ivStar = null;
        target.ivPremium = null;
    }
}
