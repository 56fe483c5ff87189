/*
 * Binds the single text view of a suggestion row into AdapterReviewRecommend.ViewHolder and clears
 * it again. The lookup throws if the row layout lacks the id, and unbind() may be called only
 * once.
 */
package com.solmerex.women.homeworkout.review;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solmerex.women.burnfat.homeworkout.R;

public class AdapterReviewRecommend$ViewHolder_ViewBinding implements Unbinder {
    public AdapterReviewRecommend.ViewHolder target;

    public AdapterReviewRecommend$ViewHolder_ViewBinding(AdapterReviewRecommend.ViewHolder target, View source) {
        this.target = target;

        target.tvRecommendReview = Utils.findRequiredViewAsType(source, R.id.tvRecommendReview, "field 'tvRecommendReview'", TextView.class);
    }

    @Override
    public void unbind() {
        AdapterReviewRecommend.ViewHolder target = this.target;
        // The target was nulled by the first unbind(), so a second call throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvRecommendReview = null;
    }
}
