/*
 * Shows a class's reviews: an average-rating header, a paged review list, an empty or error
 * layout, and a first-review form with suggested texts. onViewCreated builds the presenter, reads
 * the session and class data and wires the list. onResume or loadData starts the page-0 fetch, and
 * scrolling to the bottom or pull-to-refresh starts later or fresh fetches. onLoadReviewsSuccess,
 * onLoadReviewsError, showLoading and hideLoading keep the loading, loaded, hasMore and page flags
 * that those fetch paths read. Results also set actionState and actionText, which are pushed to
 * the host activity's button only while it reports the review page as shown.
 */
package com.solmerex.women.homeworkout.review;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.solmerex.women.burnfat.homeworkout.R;
import com.solmerex.women.homeworkout.config.UserModel;
import com.solmerex.women.homeworkout.database.entity.ClassOverall;
import com.solmerex.women.homeworkout.database.entity.MyClass;
import com.solmerex.women.homeworkout.detail.ClassDetailActivity;
import com.solmerex.women.homeworkout.dialog.DialogLoginGoogle;
import com.solmerex.women.homeworkout.view.CustomTextView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import unnamed.AppDataManager;
import unnamed.AppUtils;
import unnamed.BaseFragment;
import unnamed.IntentUtils;
import unnamed.ReviewAdapterListener;
import unnamed.ReviewObserver;
import unnamed.ReviewPresenter;
import unnamed.ReviewPresenterImpl;
import unnamed.ReviewUpdateObserver;
import unnamed.ReviewView;
import unnamed.SchedulerTransformers;

/**
 * Implements ReviewView and holds all list, rating and button state for one class, taken from
 * arguments or from the hosting ClassDetailActivity.
 */
public class FragmentReview
        extends BaseFragment
        implements ReviewView {

    public static final int DEFAULT_POSITION = 0;

    /**
     * True after a successful first-page result, and it stops loadData from fetching again;
     * resetReviews, a non-network error and onDestroyView clear it.
     */
    public boolean loaded;
    public boolean downloaded;
    public boolean started;
    public float avgRating;
    public int totalRating;
    /**
     * Written only by the scroll listener, just before it decides whether to request the next
     * page.
     */
    public int visibleCount;
    public int itemCount;
    public int firstVisible;
    /**
     * True while a fetch is counted as running; success, error, onDestroyView and some hideLoading
     * calls clear it, and both fetch triggers check it first.
     */
    public boolean loading;
    /**
     * Set from each result's size, and the scroll listener requests another page only while it is
     * true.
     */
    public boolean hasMore;

    /**
     * Decides whether the user id or null is sent with each fetch, and whether submitReview posts
     * or asks for login; it is refreshed from the session in onViewCreated and onResume.
     */
    public boolean loggedIn;
    /** Set when a reload from page 0 is asked for (retry, logout). */
    public boolean isRefresh;
    /**
     * joined, downloaded and started come from MyClass and choose the button state after a
     * first-page load.
     */
    public boolean joined;
    /**
     * Zero-based page index; the load-more path raises it before fetching, and a network error
     * lowers it again.
     */
    public int page = 0;
    public LinearLayoutManager layoutManager;

    public AdapterReview adapter;
    public AdapterReviewRecommend recommendAdapter;
    public ReviewPresenter presenter;
    // May be null; checked before use
    public ClassDetailActivity activity;
    public UserModel user;

    public ClassOverall classOverall;
    public MyClass myClass;

    @BindView(R.id.viewReviewFirst)
    public ViewGroup viewReviewFirst;
    @BindView(R.id.layout_empty)
    public RelativeLayout layoutEmpty;
    @BindView(R.id.view_loading)
    public RelativeLayout viewLoading;
    @BindView(R.id.recycleReview)
    public RecyclerView recycleReview;
    @BindView(R.id.viewReview)
    public ViewGroup viewReview;
    @BindView(R.id.tv_action_empty)
    public CustomTextView tvActionEmpty;
    @BindView(R.id.tv_empty_des)
    public CustomTextView tvEmptyDes;
    @BindView(R.id.iv_empty)
    public AppCompatImageView ivEmpty;
    @BindView(R.id.ratingBar)
    public RatingBar ratingBar;
    @BindView(R.id.tvRating)
    public TextView tvRating;
    @BindView(R.id.tvTotalReview)
    public TextView tvTotalReview;
    @BindView(R.id.viewLoadMore)
    public ViewGroup viewLoadMore;
    @BindView(R.id.viewLoadingUpdate)
    public ViewGroup viewLoadingUpdate;
    @BindView(R.id.srlActivity)
    public SwipeRefreshLayout srlActivity;
    @BindView(R.id.edtReviewFirst)
    public EditText edtReviewFirst;
    @BindView(R.id.rattingBarFirst)
    public RatingBar rattingBarFirst;

    @BindView(R.id.nestedScrollView)
    public NestedScrollView nestedScrollView;

    @BindView(R.id.recycleRecommendReview)
    public RecyclerView recycleRecommendReview;

    public AppDataManager session;
    /**
     * Set when loadData is called before the fragment is resumed; onResume then runs the deferred
     * fetch.
     */
    public boolean pendingReload;

    public DialogReviewClass reviewDialog;

    // action code and label passed to the activity's button
    public int actionState = 0;
    public String actionText = "";

    public DialogLoginGoogle loginDialog;

    @Override
    public Integer getLayoutId() {
        return R.layout.fragment_review;
    }

    @Override
    public void loadData() {
        // Without an attached fragment and class data there is nothing to fetch or show.
        if (!isAdded() || classOverall == null) return;

        // A first load that is still running resets the button state to 0 before it is pushed
        // below.
        if (loading && !loaded) {
            actionState = 0;
        }

        if (activity != null && activity.isReviewPageShown()) {
            activity.updateButtonState(actionState, actionText);
        }
        // Don't re-fetch if already loaded, or if a load is currently in progress.
        if (loaded || loading) return;

        this.page = 0;
        loading = true;
        // Fetching only while resumed keeps results from arriving before the views are ready;
        // loading stays true until onResume runs the fetch.
        if (isResumed()) {
            presenter.fetchReviews(classOverall.id, false, page,
                    loggedIn && user != null ? user.id : null, false);
        } else {
            pendingReload = true;
        }
    }

    /**
     * Passing true shows the empty message without an action, and false shows the no-data message
     * with a retry action.
     */
    public final void showEmptyOrError(boolean empty) {
        showEmptyLayout(true);
        if (empty) {
            tvActionEmpty.setVisibility(View.GONE);
            tvEmptyDes.setText(getString(R.string.all_empty));
            ivEmpty.setImageResource(R.drawable.vector_empty_data);
        } else {
            tvActionEmpty.setVisibility(View.VISIBLE);
            tvActionEmpty.setText(getString(R.string.retry));
            tvEmptyDes.setText(getString(R.string.no_data));
            ivEmpty.setImageResource(R.drawable.vector_empty_data);
        }
    }

    /** Forgets the loaded reviews, so the next loadData fetches from page 0 again. */
    public void resetReviews() {
        loaded = false;
        page = 0;
        // A missing adapter or list leaves nothing to clear, so only the flags and page reset.
        if (adapter != null && adapter.reviews != null) {
            adapter.reviews.clear();
            adapter.notifyDataSetChanged();
        }
    }

    public void hideLoadingUpdate() {
        if (viewLoadingUpdate != null) viewLoadingUpdate.setVisibility(View.GONE);
    }

    /**
     * The adapter and layout manager use the activity as context, so onViewCreated must set
     * activity first.
     */
    public final void initReviewList() {
        adapter = new AdapterReview(activity);
        layoutManager = new LinearLayoutManager(activity);
        recycleReview.setLayoutManager(layoutManager);
        // Nested scrolling is off because the list sits inside the NestedScrollView, so the end of
        // the list is found from that scroll view's listener below.
        recycleReview.setNestedScrollingEnabled(false);
        recycleReview.setAdapter(adapter);

        adapter.actionListener = new ReviewAdapterListener(this);
        nestedScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {

            @Override
            public void onScrollChange(NestedScrollView nestedScrollView, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // The last child holds the content, and the bottom is reached when scrollY >=
                // childHeight - viewportHeight; for example, with a 3000 px child and a 1200 px
                // viewport that is scrollY >= 1800, and only while scrolling down.
                View view =
                        nestedScrollView.getChildAt(nestedScrollView.getChildCount() - 1);

                if (view != null) {

                    if (scrollY >= (view.getMeasuredHeight() - nestedScrollView.getMeasuredHeight())
                            && scrollY > oldScrollY) {
                        visibleCount = layoutManager.getChildCount();
                        itemCount = layoutManager.getItemCount();
                        firstVisible = layoutManager.findFirstVisibleItemPosition();

                        boolean canLoad = !loading && hasMore;
                        if (canLoad) {
                            // The last item must be laid out; for example, 5 visible rows from
                            // position 15 with 20 items gives 20 >= 20, so the next page is
                            // fetched.
                            if (visibleCount + firstVisible >= itemCount) {
                                // The page is raised before the call, and onLoadReviewsError
                                // lowers it on a network failure so the same page is asked for
                                // again.
                                presenter.fetchReviews(classOverall.id, true, ++page,
                                        loggedIn && user != null ? user.id : null, false);
                            }
                        }
                    }
                }
            }
        });

        srlActivity.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // This refresh path is only for pages after the first, and it needs a live
                // presenter.
                if (isDetached() || presenter == null) return;
                // Don't fire another page-0 fetch if one is already running
                if (loading) {
                    if (srlActivity != null) srlActivity.setRefreshing(false);
                    return;
                }
                page = 0;
                // The last argument is true only on this pull-to-refresh path, and the second is
                // false, as it is for every page-0 fetch.
                presenter.fetchReviews(classOverall.id, false, page,
                        loggedIn && user != null ? user.id : null, true);
            }
        });

        loginDialog = new DialogLoginGoogle(activity);
        // Confirming the login dialog hands sign-in to the activity's login helper.
        loginDialog.listener = new DialogLoginGoogle.OnConfirmListener() {
            @Override
            public void onConfirm() {
                if (activity != null) {
                    activity.initLoginHelper();
                }
            }
        };

    }

    public final void initRecommendReview(Context context) {
        // The suggestion strip shows only while the first-review text is empty, so picking a
        // suggestion fills the field and hides the strip.
        edtReviewFirst.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (recycleRecommendReview != null) {
                    recycleRecommendReview.setVisibility(TextUtils.isEmpty(editable) ? View.VISIBLE : View.GONE);
                }
            }
        });

        recommendAdapter = new AdapterReviewRecommend(context);
        // The suggested texts come from IntentUtils.getReviewTexts for this context.
        List<String> reviews = IntentUtils.getReviewTexts(context);
        recommendAdapter.setItems(reviews);

        recommendAdapter.listener = new AdapterReviewRecommend.RecommendClickListener() {
            @Override
            public void onRecommendClick(String text) {
                if (edtReviewFirst != null) {
                    edtReviewFirst.setText(text);
                }
            }
        };
        recycleRecommendReview.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        recycleRecommendReview.setAdapter(recommendAdapter);
    }

    /**
     * Both branches first clear loading and stop the refresh spinner, so another fetch can start.
     */
    public void onLoadReviewsError(boolean networkError, boolean needLogin) {
        loading = false;
        setRefreshing(false);

        // A non-network failure counts as a failed first load: loaded is cleared so loadData may
        // retry, and the retry layout is shown.
        if (!networkError) {
            loaded = false;
            showEmptyOrError(false);
        } else {
            // A network failure undoes the page increment from load-more; for example, if fetching
            // page 2 fails, page returns to 1 and the next scroll asks for 2 again.
            page--;
            showLoadMore(false);
        }
    }

    public void onLoadReviewsSuccess(ReviewModelResponse response, ReviewModel model, boolean isPage, boolean networkError) {
        // Flags are cleared before any early return, so every outcome leaves a new fetch possible.
        loading = false;
        setRefreshing(false);

        // activity may be null if the fragment was detached while the request was in flight
        if (activity == null) return;

        // A first page with no reviews and no review of the user's own counts as loaded and empty,
        // so loadData will not fetch again.
        if (!isPage && model == null && response == null) {
            loaded = true;
            showEmptyOrError(true);
            return;
        }
        if (!isPage && response != null) {
            // The rating header changes only from first-page data and never from later pages.
            updateRating(response.avgRating, response.totalRating);
        }

        showLoadMore(false);
        showEmptyLayout(false);

        // A page of 10 or more reviews allows another request; for example, 10 items sets hasMore
        // and 7 ends paging.
        hasMore = response != null && response.listReviewModel != null && response.listReviewModel.size() >= 10;
        loaded = true;

        if (adapter != null) {
            if (adapter.reviews == null) adapter.reviews = new ArrayList<>();
            if (response != null || model != null) {
                // A first page replaces the list, and a later page appends to it.
                if (!isPage) {
                    adapter.reviews.clear();
                }
                // The user's own review replaces a flagged own entry at index 0; on a first page
                // the list was just cleared, so add puts it at index 0 before the other reviews.
                if (model != null) {
                    if (adapter.reviews.size() > 0 && adapter.reviews.get(0).reviewWithMe) {
                        adapter.reviews.set(0, model);
                    } else {
                        adapter.reviews.add(model);
                    }
                }
                if (response != null && response.listReviewModel != null) {
                    adapter.reviews.addAll(response.listReviewModel);
                }
                adapter.notifyDataSetChanged();
            }
        }
        // Later pages only extend the list, so the button state is left as it was.
        if (isPage) {
            return;
        }
        if (model != null) {
            // A user who has already rated gets button state 0, and the other branches are
            // skipped.
            if (model.rate > 0) {
                actionState = 0;

                if (activity != null && activity.isReviewPageShown()) {
                    activity.updateButtonState(actionState, actionText);
                }
                return;
            }
        }
        // When other users' reviews exist, the label follows the first unmet step in the order
        // join (4), download (13), start (11); otherwise state 1 keeps the review_write label.
        if (response != null && response.listReviewModel != null && !response.listReviewModel.isEmpty()) {
            actionText = activity.getString(R.string.review_write);
            if (!joined) {
                actionState = 4;
                actionText = activity.getString(R.string.all_join);
            } else if (!downloaded) {
                actionState = 13;
                actionText = activity.getString(R.string.download_exercise);
            } else if (!started) {
                actionState = 11;
                actionText = activity.getString(R.string.all_start);
            } else {
                actionState = 1;
            }

            if (activity != null && activity.isReviewPageShown()) {
                activity.updateButtonState(actionState, actionText);
            }
            return;
        }

        // With no reviews on a class not yet started, the empty layout shows the not-started
        // message with no action, and the button takes the first unmet step.
        if (!started) {
            layoutEmpty.setVisibility(View.VISIBLE);
            tvActionEmpty.setVisibility(View.GONE);
            tvEmptyDes.setText(getString(R.string.review_not_start_class_des));
            ivEmpty.setImageResource(R.drawable.ic_write_review);
            if (!joined) {
                actionState = 4;
                actionText = activity.getString(R.string.all_join);
            } else if (!downloaded) {
                actionState = 13;
                actionText = activity.getString(R.string.download_exercise);
            } else if (!started) {
                actionState = 11;
                actionText = activity.getString(R.string.all_start);
            }
            if (activity != null && activity.isReviewPageShown()) {
                activity.updateButtonState(actionState, actionText);
            }
            return;
        }

        // A started class with no reviews gets state 0, or 13 with the download label if not
        // downloaded, and the first-review form replaces the list.
        actionState = 0;
        if (!downloaded) {
            actionState = 13;
            actionText = activity.getString(R.string.download_exercise);
        }
        if (activity != null && activity.isReviewPageShown()) {
            activity.updateButtonState(actionState, actionText);
        }
        updateReviewVisibility(0);
    }

    /**
     * loading is cleared here only for a bad request or an existing review; otherwise the success
     * or error callback clears it.
     */
    public void hideLoading(boolean badRequest, boolean isAlreadyReview) {
        if (viewLoading != null) viewLoading.setVisibility(View.GONE);
        if (isAlreadyReview || badRequest) loading = false;
        if (badRequest) showLoadMore(false);
    }

    public final void submitReview(ReviewModel reviewModel, boolean isEdit) {
        // A signed-out user is sent to the activity's login flow and nothing is posted.
        if (!loggedIn) {
            activity.initLoginHelper();
            return;
        }
        // The overlay stays until onReviewSubmitted calls hideLoadingUpdate.
        if (viewLoadingUpdate != null) viewLoadingUpdate.setVisibility(View.VISIBLE);
        if (isEdit) {
            // The presenter is cast to reach its repository directly, and the observer gets the
            // presenter and the model to report the result; isEdit chooses between update and
            // post.
            ReviewPresenterImpl presenterImpl = (ReviewPresenterImpl) presenter;
            presenterImpl.reviewRepository.updateReview(reviewModel).compose(SchedulerTransformers.INSTANCE)
                    .subscribe(new ReviewUpdateObserver(presenterImpl, reviewModel));
        } else {
            ReviewPresenterImpl presenterImpl = (ReviewPresenterImpl) presenter;
            presenterImpl.reviewRepository.postReview(reviewModel).compose(SchedulerTransformers.INSTANCE)
                    .subscribe(new ReviewObserver(presenterImpl, reviewModel));
        }
    }

    /**
     * The full-screen loader is used only for non-refresh loads and is hidden when networkError is
     * set; networkError instead shows the load-more footer.
     */
    public void showLoading(boolean networkError, boolean isRefresh) {
        if (srlActivity != null) srlActivity.setRefreshing(isRefresh);
        if (viewLoading != null && !isRefresh) viewLoading.setVisibility(networkError ? View.GONE : View.VISIBLE);

        // Only refresh or networkError calls set loading here; other loads rely on loadData having
        // set it.
        if (isRefresh || networkError) {
            loading = true;
            showEmptyLayout(false);
        }

        if (networkError) showLoadMore(true);
    }

    public final void setRefreshing(boolean refreshing) {
        if (srlActivity != null) srlActivity.setRefreshing(refreshing);
    }

    public final void showEmptyLayout(boolean show) {
        layoutEmpty.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    public void showLoadMore(boolean show) {
        if (viewLoadMore != null) viewLoadMore.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onDestroyView() {
        // Dispose pending requests when the view is destroyed.
        if (presenter != null) {
            ReviewPresenterImpl presenterImpl = (ReviewPresenterImpl) presenter;
            // Disposing the presenter's subscriptions stops pending results from being delivered
            // to views that no longer exist.
            if (!presenterImpl.disposables.isDisposed()) {
                presenterImpl.disposables.dispose();
            }
        }
        // Clearing both flags lets loadData fetch again once the view is recreated.
        loaded = false;
        loading = false;
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // If onViewCreated found no class data, it is read again from the activity and the whole
        // setup, plus a first fetch, runs here.
        if (classOverall == null && activity != null) {
            classOverall = activity.classData;
            myClass = activity.myClass;
            if (classOverall == null) return;

            joined = myClass != null && myClass.isJoined;
            downloaded = myClass != null && myClass.downloadComplete;
            started = myClass != null && myClass.lastActiveTime > 0;
            initReviewList();
            viewReviewFirst.setVisibility(View.GONE);
            viewReview.setVisibility(View.VISIBLE);

            initRecommendReview(activity);
            this.page = 0;
            presenter.fetchReviews(classOverall.id, false, page, loggedIn && user != null ? user.id : null, false);
        }

        // The reload flag is read and then cleared straight away, so it triggers at most one
        // reload.
        boolean reloadData = session.sharedPreferences.getBoolean("key_reload_data_review", false);
        session.setReloadDataReview(false);

        // The reload runs only if data was already loaded; login and user are refreshed first so
        // the fetch sends the current user id, and any deferred fetch is dropped.
        if (reloadData && loaded) {
            loggedIn = session.isLoggedIn();
            this.user = session.getUser();
            pendingReload = false;
            this.page = 0;
            presenter.fetchReviews(classOverall.id, false, page, loggedIn && user != null ? user.id : null, false);
            return;
        }

        // A fetch deferred by loadData while the fragment was not resumed runs here.
        if (pendingReload) {
            pendingReload = false;
            presenter.fetchReviews(classOverall.id, false, page, loggedIn && user != null ? user.id : null, false);
        }

        // On paths without a reload, the login state is refreshed after any fetch, so it affects
        // only later fetches.
        this.loggedIn = session.isLoggedIn();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The host must be a ClassDetailActivity; with no activity the fragment stays
        // uninitialised.
        this.activity = ((ClassDetailActivity) getActivity());
        if (activity == null) return;

        this.presenter = new ReviewPresenterImpl(activity, this);
        session = AppDataManager.getInstance(getContext());
        loggedIn = session.isLoggedIn();
        user = session.getUser();

        reviewDialog = new DialogReviewClass(activity);
        reviewDialog.listener = new DialogReviewClass.ReviewConfirmListener() {
            @Override
            public void onReviewConfirmed(ReviewModel reviewModel, boolean isEdit) {
                submitReview(reviewModel, isEdit);
            }
        };

        // Pushes the initial state 0 and empty label to the host button.
        if (activity.isReviewPageShown()) {
            activity.updateButtonState(actionState, actionText);
        }

        // Fragment arguments take precedence over the activity's class data.
        if (getArguments() != null) {
            this.classOverall = ((ClassOverall) getArguments().getSerializable("key_data_class"));
            this.myClass = ((MyClass) getArguments().getSerializable("key_my_class"));
        } else {
            classOverall = activity.classData;
            myClass = activity.myClass;
        }

        // Without a class, the list is not built, and onResume tries again.
        if (classOverall == null) return;

        joined = myClass != null && myClass.isJoined;
        downloaded = myClass != null && myClass.downloadComplete;
        started = myClass != null && myClass.lastActiveTime > 0;

        initReviewList();
        viewReviewFirst.setVisibility(View.GONE);
        viewReview.setVisibility(View.VISIBLE);

        initRecommendReview(activity);
    }

    public void updateReviewVisibility(int size) {
        // A size of zero or less shows the first-review form instead of the list.
        if (size <= 0) {
            viewReviewFirst.setVisibility(View.VISIBLE);
            viewReview.setVisibility(View.GONE);
        } else {
            viewReviewFirst.setVisibility(View.GONE);
            viewReview.setVisibility(View.VISIBLE);
        }
    }

    public void updateMyClass(MyClass myClass) {
        this.myClass = myClass;
        this.joined = myClass != null && myClass.isJoined;
        this.downloaded = myClass != null && myClass.downloadComplete;
        if (!downloaded) {
            actionState = 13;
            actionText = getString(R.string.download_exercise);
        }
        // The join check runs after the download check, so a class that is neither joined nor
        // downloaded ends with state 4; nothing is pushed to the activity here.
        if (!joined) {
            actionState = 4;
            actionText = getString(R.string.all_join);
        }
    }

    public void updateRating(float avgRating, int totalRating) {
        // A non-positive total leaves the rating and header unchanged.
        if (totalRating <= 0) return;

        // An average of 0 with a positive total falls back to the class's stored average string;
        // if parsing fails the exception is caught and the previous values are kept.
        if (avgRating == 0) {
            try {
                this.avgRating = Float.parseFloat(classOverall.avgRating);
                this.totalRating = classOverall.totalRating;
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            this.avgRating = avgRating;
            this.totalRating = totalRating;
        }
        // The average is shown with one decimal and the total goes into the review_total_join
        // string.
        if (tvRating != null) tvRating.setText(String.format(Locale.getDefault(), "%.1f", AppUtils.round1(this.avgRating)));
        if (ratingBar != null) ratingBar.setRating(this.avgRating);
        if (tvTotalReview != null) tvTotalReview.setText(getString(R.string.review_total_join, this.totalRating));
    }

    public void onReviewSubmitted(ReviewModel review, boolean isEdit) {
        hideLoadingUpdate();
        if (review == null) return;

        review.reviewWithMe = true;
        // The review is flagged as the user's own so later merges keep it at index 0, and it is
        // named after the user or a default name.
        review.name = loggedIn && user != null ? user.name : activity.getString(R.string.name_default);

        if (viewReviewFirst != null && viewReviewFirst.getVisibility() == View.VISIBLE) {
            viewReviewFirst.setVisibility(View.GONE);
        }
        if (viewReview != null && viewReview.getVisibility() == View.GONE) {
            viewReview.setVisibility(View.VISIBLE);
        }
        if (adapter != null) {
            if (isEdit) {
                ReviewModel lastEditingRate = adapter.getMyReview();
                try {
                    // An edit swaps the old rate for the new one in the rating sum; for example,
                    // an average of 4.0 over 5 gives a sum of 20, and changing a 3 to a 5 gives 22
                    // / 5 = 4.4 with the same total.
                    double avgRateOld = avgRating * totalRating;

                    double avgRate = (avgRateOld - lastEditingRate.rate + review.rate) / totalRating;
                    updateRating((float) (avgRate * 10000.0 / 10000.0), totalRating);
                    updateReviewVisibility(totalRating);

                } catch (Exception e) {
                    e.printStackTrace();
                }

            } else {
                // A new review adds its rate and one to the total; for example, 4.0 over 5 plus a
                // 5 gives 25 / 6, which rounds to 4.1667 over 6.
                double avgRateOld = avgRating * totalRating;

                double avgRate = (avgRateOld + review.rate) / (totalRating + 1);
                updateRating((float) ((Math.round(avgRate * 10000.0)) / 10000.0), totalRating + 1);

                updateReviewVisibility(totalRating + 1);
            }
            review.reviewWithMe = true;
            if (adapter.reviews != null) {
                if (adapter.reviews.isEmpty()) {
                    adapter.reviews.add(review);
                    adapter.notifyDataSetChanged();
                } else {
                    // The user's review always sits at index 0, either replacing a previous own
                    // review or being inserted ahead of the others.
                    if (adapter.reviews.get(0).reviewWithMe) {
                        adapter.reviews.set(0, review);
                    } else {
                        adapter.reviews.add(0, review);
                    }
                    adapter.notifyDataSetChanged();
                }
            }
        }

        // State 2 is kept even when the page is hidden, but its label is set and pushed only while
        // the page is shown.
        actionState = 2;
        if (activity != null && activity.isReviewPageShown()) {
            actionText = getString(R.string.write_to_review);
            activity.updateButtonState(actionState, actionText);
        }
    }
}
