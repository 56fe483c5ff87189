/*
 * Binds the seven views of the regular review row (avatar, name, more icon, rating, date, review
 * text and translation toggle) into the fields of an AdapterReview.ViewHolder. The constructor
 * looks up each view by id and casts it to the field's type, and the lookup throws if the layout
 * lacks the id. unbind() nulls every field and can be called only once.
 */
package com.solmerex.women.homeworkout.review;

import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solmerex.women.burnfat.homeworkout.R;

public class AdapterReview$ViewHolder_ViewBinding implements Unbinder {
    public AdapterReview.ViewHolder target;

    public AdapterReview$ViewHolder_ViewBinding(AdapterReview.ViewHolder target, View source) {
        this.target = target;

        // The quoted field name goes into the error message, so a missing id reports which field
        // could not be bound.
        target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.ivAvatar, "field 'ivAvatar'", ImageView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
        target.ivMore = Utils.findRequiredViewAsType(source, R.id.ivMore, "field 'ivMore'", ImageView.class);
        target.ratingBar = Utils.findRequiredViewAsType(source, R.id.ratingBar, "field 'ratingBar'", RatingBar.class);
        target.tvDate = Utils.findRequiredViewAsType(source, R.id.tvDate, "field 'tvDate'", TextView.class);
        target.tvReview = Utils.findRequiredViewAsType(source, R.id.tvReview, "field 'tvReview'", TextView.class);
        target.tvSeeOriginal = Utils.findRequiredViewAsType(source, R.id.tvSeeOriginal, "field 'tvSeeOriginal'", TextView.class);
    }

    @Override
    public void unbind() {
        AdapterReview.ViewHolder target = this.target;
        // A cleared binding has a null target, so calling unbind() a second time throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivAvatar = null;
        target.tvName = null;
        target.ivMore = null;
        target.ratingBar = null;
        target.tvDate = null;
        target.tvReview = null;
        target.tvSeeOriginal = null;
    }
}
