/*
 * Binds the five views of the own-review row into the fields of an AdapterReview.ViewHolderFromMe
 * and clears them again. The constructor finds each view in the row by id and casts it to the
 * field's type, and ButterKnife throws if an id is missing from the layout. unbind() nulls the
 * fields and may run only once per binding.
 */
package com.solmerex.women.homeworkout.review;

import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solmerex.women.burnfat.homeworkout.R;

public class AdapterReview$ViewHolderFromMe_ViewBinding implements Unbinder {
    public AdapterReview.ViewHolderFromMe target;

    public AdapterReview$ViewHolderFromMe_ViewBinding(AdapterReview.ViewHolderFromMe target, View source) {
        this.target = target;

        target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
        target.tvEdit = Utils.findRequiredViewAsType(source, R.id.tvEdit, "field 'tvEdit'", TextView.class);
        target.ratingBar = Utils.findRequiredViewAsType(source, R.id.ratingBar, "field 'ratingBar'", RatingBar.class);
        target.tvDate = Utils.findRequiredViewAsType(source, R.id.tvDate, "field 'tvDate'", TextView.class);
        target.tvReview = Utils.findRequiredViewAsType(source, R.id.tvReview, "field 'tvReview'", TextView.class);
    }

    @Override
    public void unbind() {
        AdapterReview.ViewHolderFromMe target = this.target;
        // target is read and then nulled before the fields are cleared, so a second unbind() finds
        // null and throws instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvName = null;
        target.tvEdit = null;
        target.ratingBar = null;
        target.tvDate = null;
        target.tvReview = null;
    }
}
