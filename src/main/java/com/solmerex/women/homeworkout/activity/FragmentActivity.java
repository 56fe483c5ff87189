/*
 * Shows a class's activity feed inside ClassDetailActivity and pages it through ActivityPresenter.
 * loadData requests page 0, or defers that request to onResume if the fragment is not resumed.
 * Scrolling to the end of the list requests the next page, and pull-to-refresh requests page 0
 * again. handleLoadResult and finishLoading reset the spinners and flags afterwards. pageIndex and
 * isLoadingMore are shared by the scroll listener, the refresh listener and these handlers, and
 * keep next-page requests from overlapping.
 */
package com.solmerex.women.homeworkout.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.solmerex.women.burnfat.homeworkout.R;
import com.solmerex.women.homeworkout.database.entity.ClassOverall;
import com.solmerex.women.homeworkout.detail.ClassDetailActivity;
import com.solmerex.women.homeworkout.view.CustomTextView;

import io.reactivex.disposables.CompositeDisposable;

import unnamed.ActivityPresenter;
import unnamed.ActivityView;
import unnamed.AppDataManager;
import unnamed.BaseFragment;

public class FragmentActivity extends BaseFragment implements ActivityView {
    @BindView(R.id.recycleActivity)
    public RecyclerView recycleActivity;
    @BindView(R.id.layout_empty)
    public RelativeLayout layoutEmpty;
    @BindView(R.id.view_loading)
    public ViewGroup viewLoading;
    @BindView(R.id.viewLoadMore)
    public ViewGroup viewLoadMore;
    @BindView(R.id.viewLogin)
    public LinearLayout viewLogin;
    @BindView(R.id.iv_empty)
    public AppCompatImageView ivEmpty;
    @BindView(R.id.tv_empty_des)
    public CustomTextView tvEmptyDes;
    @BindView(R.id.tv_action_empty)
    public CustomTextView tvActionEmpty;
    @BindView(R.id.srlActivity)
    public SwipeRefreshLayout srlActivity;
    @BindView(R.id.nestedScrollView)
    public NestedScrollView nestedScrollView;
    @BindView(R.id.ivAvatar1)
    public ImageView ivAvatar1;
    @BindView(R.id.ivAvatar2)
    public ImageView ivAvatar2;
    @BindView(R.id.ivAvatar3)
    public ImageView ivAvatar3;
    @BindView(R.id.viewImage1)
    public RelativeLayout viewImage1;
    @BindView(R.id.viewImage2)
    public RelativeLayout viewImage2;
    @BindView(R.id.viewImage3)
    public RelativeLayout viewImage3;
    @BindView(R.id.tvAllJoin)
    public CustomTextView tvAllJoin;

    public AdapterActitivy adapter;
    public ClassDetailActivity detailActivity;
    /**
     * While true, the scroll listener starts no further page, loadData returns early, and a
     * refresh is cancelled.
     */
    public boolean isLoadingMore;
    public ActivityPresenter presenter;
    public ClassOverall classOverall;
    public int loadCount;
    public int page;
    public LinearLayoutManager layoutManager;
    public boolean isLoggedIn;
    public boolean dataLoaded;
    /**
     * Set when loadData runs before the fragment is resumed. onResume clears it and runs the load.
     */
    public boolean needsReload;
    public boolean loading;
    /**
     * The scroll listener treats a negative value as unknown and keeps paging. With the default 0,
     * it requests no further page.
     */
    public int totalCount;
    /**
     * Passed with filter to the host's updateButtonState.
     */
    public int tabType = 3;

    public String filter = "";

    @Override
    public Integer getLayoutId() {
        return R.layout.fragment_activity;
    }

    /**
     * Updates the host's buttons first, even when the load itself is then skipped because data is
     * loaded or a next page is in flight.
     */
    @Override
    public void loadData() {
        if (detailActivity != null && detailActivity.isActivityPageShown()) {
            detailActivity.updateButtonState(tabType, filter);
        }
        if (dataLoaded || isLoadingMore) return;
        pageIndex = 0;
        if (isResumed()) {
            presenter.loadActivities(classOverall.id, pageIndex, false, false);
        } else {
            needsReload = true;
        }
    }

    /**
     * Zero-based page number. It is pre-incremented for each next-page request and decremented
     * again in handleLoadResult when that request comes back as a load-more.
     */
    public int pageIndex = 0;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The host must be a ClassDetailActivity, or this cast throws.
        detailActivity = (ClassDetailActivity) getActivity();
        presenter = new ActivityPresenter(this, detailActivity);
        if (detailActivity.isActivityPageShown()) {
            detailActivity.updateButtonState(tabType, filter);
        }
        // Class data passed in arguments takes priority over the host's classData.
        if (getArguments() != null) {
            classOverall = (ClassOverall) getArguments().getSerializable("key_data_class");
        } else {
            classOverall = detailActivity.classData;
        }
        // Without class data, the list stays unset until onResume finds it on the host.
        if (classOverall == null) {
            return;
        }
        setupAdapter();
    }

    /**
     * True shows the "no activity" message without the action button. False shows "no data" with a
     * retry action. Both use the same image.
     */
    public final void showEmptyState(boolean isLoadLogin) {
        setEmptyVisible(true);
        if (isLoadLogin) {
            tvActionEmpty.setVisibility(View.GONE);
            tvEmptyDes.setText(getString(R.string.activity_no_activity));
            ivEmpty.setImageResource(R.drawable.vector_empty_data);
        } else {
            tvActionEmpty.setText(getString(R.string.retry));
            tvEmptyDes.setText(getString(R.string.no_data));
            ivEmpty.setImageResource(R.drawable.vector_empty_data);
        }
    }

    public final void setRefreshing(boolean isRefresh) {
        if (srlActivity != null) {
            srlActivity.setRefreshing(isRefresh);
        }
    }

    /**
     * Clears the flags and spinners. For a first-page load it shows the retry empty state. For a
     * load-more it rolls pageIndex back, so the next scroll asks for the same page again.
     */
    public void handleLoadResult(boolean isLoadMore, boolean isRefresh) {
        isLoggedIn = AppDataManager.getInstance(detailActivity).isLoggedIn();
        if (isLoggedIn) {
            viewLogin.setVisibility(View.GONE);
        }
        isLoadingMore = false;
        setRefreshing(false);
        if (!isLoadMore) {
            if (viewLoading != null) {
                viewLoading.setVisibility(View.GONE);
            }
        }
        if (isLoadMore) {
            pageIndex--;
            setLoadMoreVisible(false);
        }
        if (!isLoadMore) {
            showEmptyState(false);
        }
    }

    /**
     * Clears isLoadingMore only for load-more or refresh calls, and never touches pageIndex.
     */
    public void finishLoading(boolean isLoadMore, boolean isRefresh) {
        if (viewLoading != null) {
            viewLoading.setVisibility(View.GONE);
        }
        if (isLoadMore || isRefresh) {
            isLoadingMore = false;
        }
        if (isLoadMore) {
            setLoadMoreVisible(false);
        }
    }

    /**
     * Clearing dataLoaded lets loadData's early-return guard pass so page 0 is requested again.
     */
    public void resetAndReload() {
        pageIndex = 0;
        dataLoaded = false;
        loadData();
    }

    /**
     * May run twice, from onViewCreated and from onResume. Each call builds a new adapter and
     * replaces the listeners.
     */
    public final void setupAdapter() {
        if (classOverall == null) return;
        adapter = new AdapterActitivy(detailActivity, classOverall.workoutId);
        layoutManager = new LinearLayoutManager(detailActivity);
        recycleActivity.setLayoutManager(layoutManager);
        recycleActivity.setAdapter(adapter);


        nestedScrollView.setOnScrollChangeListener(
                (NestedScrollView.OnScrollChangeListener) (v, scrollX, scrollY, oldScrollX, oldScrollY) -> {
                    // Only downward scrolls can trigger paging.
                    if (scrollY > oldScrollY) {
                        int visibleItemCount = layoutManager.getChildCount();
                        int totalItemCount = layoutManager.getItemCount();
                        int pastVisibleItems = layoutManager.findFirstVisibleItemPosition();

                        // The end is reached when the visible count plus the first visible
                        // position covers all items. For example, 6 visible from position 4 of 10
                        // items gives 10 >= 10, and a total of 25 allows another page.
                        if ((visibleItemCount + pastVisibleItems) >= totalItemCount && (totalCount < 0 || totalItemCount < totalCount)) {
                            if (!isLoadingMore) {
                                //End of list
                                isLoadingMore = true;
                                setLoadMoreVisible(true);
                                // The pre-increment requests page 1 after page 0. Setting
                                // isLoadingMore first blocks repeats while this request is
                                // pending.
                                presenter.loadActivities(classOverall.id, ++pageIndex, isLoadingMore, false);
                            }
                        }
                    }
                });

        srlActivity.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Ignores refreshes after the fragment is detached or before the presenter exists.
                if (isDetached() || presenter == null) return;
                if (!isLoadingMore) {
                    pageIndex = 0;
                    presenter.loadActivities(classOverall.id, pageIndex, false, true);
                } else {
                    // A next-page load is in flight, so the spinner is stopped instead of starting
                    // a competing page-0 load.
                    if (srlActivity != null) {
                        srlActivity.setRefreshing(false);
                    }
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Class data arrived after onViewCreated. The adapter is set up now, and this resume
        // returns early without running a deferred load.
        if (classOverall == null && detailActivity != null) {
            try {
                classOverall = detailActivity.classData;
                setupAdapter();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return;
        }
        // Runs the load that loadData deferred while not resumed.
        if (needsReload) {
            needsReload = false;
            presenter.loadActivities(classOverall.id, pageIndex, false, false);
        }
        isLoggedIn = AppDataManager.getInstance(detailActivity).isLoggedIn();
        if (adapter != null && adapter.activities != null && viewLogin != null) {
            // The login prompt shows only for logged-out users with at least 10 entries. For
            // example, 12 entries shows it, and 9 hides it.
            viewLogin.setVisibility(isLoggedIn ? View.GONE : adapter.activities.size() < 10 ? View.GONE : View.VISIBLE);
        }
    }

    public final void setEmptyVisible(boolean b) {
        this.layoutEmpty.setVisibility(b ? View.VISIBLE : View.GONE);
    }

    public void setLoadMoreVisible(boolean value) {
        if (viewLoadMore != null) {
            viewLoadMore.setVisibility(value ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void onDestroyView() {
        // Disposing the presenter's subscriptions before the views are destroyed stops pending
        // results from reaching views that are being torn down.
        if (presenter != null) {
            CompositeDisposable compositeDisposable = presenter.disposables;
            if (compositeDisposable != null && !compositeDisposable.isDisposed()) {
                compositeDisposable.dispose();
            }
        }
        super.onDestroyView();
    }
}
