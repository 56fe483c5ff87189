/*
 * Binds the views of a review screen's layout into the fields of a FragmentReview and wires two
 * click handlers. One is on the empty-state action, which reloads reviews; the other is on a
 * confirm button, which builds and submits a first review. Every lookup is required, so the
 * constructor needs an inflated layout that contains each id, and it throws otherwise. Both
 * handlers read the fragment's state (activity, loggedIn, user, classOverall, presenter) when the
 * click happens, not when binding runs. unbind undoes all of this once: it nulls the bound fields
 * and detaches both listeners.
 */
package com.solmerex.women.homeworkout.review;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solmerex.women.burnfat.homeworkout.R;
import com.solmerex.women.homeworkout.view.CustomTextView;

import java.util.Locale;

import unnamed.IntentUtils;
import unnamed.StringUtils;

/**
 * Keeps the fragment and the two clickable views so that unbind can clear the fields and remove
 * the listeners set here.
 */
public class FragmentReview_ViewBinding implements Unbinder {

    public FragmentReview target;

    /**
     * Holds the view whose listener must be removed in unbind; this view is also stored in
     * target.tvActionEmpty.
     */
    public View actionEmptyView;

    public View confirmView;

    public FragmentReview_ViewBinding(final FragmentReview target, View source) {
        this.target = target;

        View view;

        target.tvRating = Utils.findRequiredViewAsType(source, R.id.tvRating, "field 'tvRating'", TextView.class);

        target.ratingBar = Utils.findRequiredViewAsType(source, R.id.ratingBar, "field 'ratingBar'", RatingBar.class);

        target.tvTotalReview = Utils.findRequiredViewAsType(source, R.id.tvTotalReview, "field 'tvTotalReview'", TextView.class);

        target.recycleReview = Utils.findRequiredViewAsType(source, R.id.recycleReview, "field 'recycleReview'", RecyclerView.class);

        target.viewLoading = Utils.findRequiredViewAsType(source, R.id.view_loading, "field 'viewLoading'", RelativeLayout.class);

        target.viewReviewFirst = Utils.findRequiredViewAsType(source, R.id.viewReviewFirst, "field 'viewReviewFirst'", ViewGroup.class);

        target.viewReview = Utils.findRequiredViewAsType(source, R.id.viewReview, "field 'viewReview'", ViewGroup.class);

        target.rattingBarFirst = Utils.findRequiredViewAsType(source, R.id.rattingBarFirst, "field 'rattingBarFirst'", RatingBar.class);

        target.edtReviewFirst = Utils.findRequiredViewAsType(source, R.id.edtReviewFirst, "field 'edtReviewFirst'", EditText.class);

        target.recycleRecommendReview = Utils.findRequiredViewAsType(source, R.id.recycleRecommendReview, "field 'recycleRecommendReview'", RecyclerView.class);

        target.viewLoadingUpdate = Utils.findRequiredViewAsType(source, R.id.viewLoadingUpdate, "field 'viewLoadingUpdate'", ViewGroup.class);

        target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.nestedScrollView, "field 'nestedScrollView'", NestedScrollView.class);

        target.viewLoadMore = Utils.findRequiredViewAsType(source, R.id.viewLoadMore, "field 'viewLoadMore'", ViewGroup.class);

        target.srlActivity = Utils.findRequiredViewAsType(source, R.id.srlActivity, "field 'srlActivity'", SwipeRefreshLayout.class);

        target.ivEmpty = Utils.findRequiredViewAsType(source, R.id.iv_empty, "field 'ivEmpty'", AppCompatImageView.class);

        target.tvEmptyDes = Utils.findRequiredViewAsType(source, R.id.tv_empty_des, "field 'tvEmptyDes'", CustomTextView.class);

        // Looked up untyped first because this one view both fills a field and receives a
        // listener; the description names both uses for the error message.
        view = Utils.findRequiredView(source, R.id.tv_action_empty, "field 'tvActionEmpty' and method 'clickActionEmpty'");

        target.tvActionEmpty = Utils.castView(view, R.id.tv_action_empty, "field 'tvActionEmpty'", CustomTextView.class);
        actionEmptyView = view;
        // ButterKnife's debouncing listener ignores rapid repeat clicks, so a double tap does not
        // start two reloads.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p) {
                // When offline the handler only shows a toast and returns, leaving page and
                // isRefresh as they were.
                if (!IntentUtils.isOnline(target.activity)) {
                    Toast.makeText(target.activity, target.getString(R.string.all_network_error_message), Toast.LENGTH_SHORT).show();
                    return;
                }
                // reload reviews from the first page
                target.page = 0;
                target.isRefresh = true;
                // A signed-in user with a loaded user object sends their id; in every other case
                // null is passed to the presenter.
                String userId = target.loggedIn && target.user != null ? target.user.id : null;
                // The 0 here matches the page reset above, so the fetch starts at the first page.
                target.presenter.fetchReviews(target.classOverall.id, false, 0, userId, false);
            }
        });

        target.layoutEmpty = Utils.findRequiredViewAsType(source, R.id.layout_empty, "field 'layoutEmpty'", RelativeLayout.class);

        // Only the method is named in the description because no fragment field stores this view.
        view = Utils.findRequiredView(source, R.id.tvConfirmFirst, "method 'onClickConfirm'");

        confirmView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View v) {
                if (!IntentUtils.isOnline(target.activity)) {
                    Toast.makeText(target.activity, target.context.getString(R.string.all_network_error_message), Toast.LENGTH_SHORT).show();
                    return;
                }
                // A signed-out user gets the login dialog if one exists; if the dialog is null the
                // click does nothing.
                if (!target.loggedIn) {
                    if (target.loginDialog != null) {
                        target.loginDialog.show();
                    }
                } else {
                    // Guards against views that unbind has already set to null.
                    if (target.rattingBarFirst == null || target.edtReviewFirst == null) {
                        return;
                    }
                    float rating = target.rattingBarFirst.getRating();
                    // RatingBar reports 0 when no star is chosen, so with 0 stars the user sees a
                    // toast and nothing is submitted.
                    if (rating <= 0) {
                        Toast.makeText(target.context, target.context.getString(R.string.review_choose_star), Toast.LENGTH_SHORT).show();
                        return;
                    }

                    // Empty text is accepted; only a star rating is required to submit.
                    String content = target.edtReviewFirst.getText() != null ? target.edtReviewFirst.getText().toString() : "";
                    ReviewModel model = new ReviewModel();
                    // loggedIn is already true in this branch, so userId is null only when
                    // target.user is null.
                    model.userId = target.loggedIn && target.user != null ? target.user.id : null;
                    model.classId = target.classOverall.id;
                    model.content = content;
                    // The cast drops the fraction, so a 3.5 star rating is sent as 3.
                    model.rate = (int) rating;
                    model.date = StringUtils.getCurrentTime();
                    // Stores only the language code of the device locale, for example "en", not
                    // the country.
                    model.language = Locale.getDefault().getLanguage();
                    target.submitReview(model, false);
                }
            }
        });

    }

    @Override
    public void unbind() {
        FragmentReview target = this.target;
        // A second call finds target already null and throws, so unbind must run exactly once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared first so that a null target marks this binding as released.
        this.target = null;

        target.tvRating = null;
        target.ratingBar = null;
        target.tvTotalReview = null;
        target.recycleReview = null;
        target.viewLoading = null;
        target.viewReviewFirst = null;
        target.viewReview = null;
        target.rattingBarFirst = null;
        target.edtReviewFirst = null;
        target.recycleRecommendReview = null;
        target.viewLoadingUpdate = null;
        target.nestedScrollView = null;
        target.viewLoadMore = null;
        target.srlActivity = null;
        target.ivEmpty = null;
        target.tvEmptyDes = null;
        target.tvActionEmpty = null;
        target.layoutEmpty = null;

        // Removing the listeners releases the anonymous handlers, which hold a reference to the
        // fragment.
        actionEmptyView.setOnClickListener(null);
        actionEmptyView = null;
        confirmView.setOnClickListener(null);
        confirmView = null;
    }
}
