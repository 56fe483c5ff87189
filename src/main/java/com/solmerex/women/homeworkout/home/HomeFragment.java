/*
 * Hosts the home screen, which holds a slide pager, a list of class groups, today's stats views
 * and an empty or offline panel. onViewCreated creates a GroupDiscoverRepository as the presenter
 * with this fragment attached, creates a WorkoutDataManager and takes its WorkoutDao, and sets up
 * the pager and list adapters. It also registers a connectivity receiver, then starts the first
 * class load and today's milestone query. The list, stats and empty views are changed through
 * public methods such as updateClassList, updateMyClassSection, showContent and showEmptyState.
 * The integer state field decides whether a regained connection should start another load.
 * onDestroy disposes the RxJava subscriptions of both the fragment and the presenter and
 * unregisters the receiver.
 */
package com.solmerex.women.homeworkout.home;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;
import com.solmerex.women.burnfat.homeworkout.R;
import com.solmerex.women.homeworkout.database.entity.ClassOverall;
import com.solmerex.women.homeworkout.main.activity.MainActivity;
import com.solmerex.women.homeworkout.view.CustomRecycleView;
import com.solmerex.women.homeworkout.view.CustomTextView;

import io.reactivex.Completable;
import io.reactivex.Single;
import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import unnamed.AdapterItemListener;
import unnamed.AdapterSelectListener;
import unnamed.AppDateUtils;
import unnamed.BaseFragment;
import unnamed.ClassComparator;
import unnamed.ClassListCompletable;
import unnamed.ClassListSavedObserver;
import unnamed.ClassMilestoneObserver;
import unnamed.SchedulerTransformers;
import unnamed.FragmentListPagerAdapter;
import unnamed.GroupDiscoverRepository;
import unnamed.HomePresenter;
import unnamed.HomeView;
import unnamed.IntentUtils;
import unnamed.LoadDataConsumer;
import unnamed.SchedulerTransformers;
import unnamed.SingleSuccessConsumer;
import unnamed.StatsConsumer;
import unnamed.WorkoutDao;
import unnamed.WorkoutDataManager;

public class HomeFragment extends BaseFragment implements HomeView {

    @BindView(R.id.view_slide)
    public ViewGroup viewSlide;
    @BindView(R.id.view_loading)
    public ViewGroup viewLoading;
    @BindView(R.id.view_head)
    public CustomRecycleView rvHead;
    @BindView(R.id.view_loading_api)
    public ViewGroup viewLoadingApi;
    @BindView(R.id.layout_empty)
    public View viewEmpty;
    @BindView(R.id.tv_action_empty)
    public CustomTextView tvActionEmpty;
    @BindView(R.id.tv_empty_des)
    public CustomTextView tvEmptyDes;
    @BindView(R.id.iv_empty)
    public AppCompatImageView ivEmpty;
    @BindView(R.id.vp_slide)
    public ViewPager vpSlide;
    @BindView(R.id.view_94dp)
    public View viewTopEmpty;
    @BindView(R.id.tabDots)
    public TabLayout tabDots;
    @BindView(R.id.view_sale_off_home)
    public ConstraintLayout viewSaleOffHome;
    @BindView(R.id.view_daily_tracking)
    public View viewDailyTracking;
    @BindView(R.id.view_vertical_daily_checking)
    public View viewVerticalDailyChecking;
    @BindView(R.id.tv_exercise)
    public CustomTextView tvExercise;
    @BindView(R.id.tv_minutes)
    public CustomTextView tvMinutes;
    @BindView(R.id.tv_calories)
    public CustomTextView tvCalories;

    /**
     * Set in onViewCreated to a GroupDiscoverRepository. Several methods cast it back to that
     * class to reach its sources and disposables, so a different HomePresenter type would fail
     * those casts.
     */
    public HomePresenter presenter;
    // 1 while loading, 3 when the empty view is shown
    public int state;

    public GroupDiscoverHomeAdapter adapter;


    /**
     * The WorkoutDao taken from dataHelper, used for today's milestone query.
     */
    public WorkoutDao repository;

    public MainActivity mainActivity;

    /**
     * Set by showNoInternet and cleared by showNoDataMessage; it picks what the empty-state button
     * does.
     */
    public boolean isOffline;
    /**
     * Fragment-level subscriptions, disposed in onDestroy.
     */
    public CompositeDisposable disposables;

    public static final int defaultTab = 0;

    /**
     * Guards loadData so its body runs at most once per fragment instance.
     */
    public boolean hasLoaded;

    /**
     * Registered once in onViewCreated and unregistered in onDestroy.
     */
    public HomeFragment.ConnectivityReceiver networkReceiver;

    public WorkoutDataManager dataHelper;

    /**
     * Appended to each incoming list in updateClassList before sorting; null adds nothing.
     */
    public List<GroupDiscoverHomeModel> models;

    public ClassOverall selectedClass;

    public FragmentListPagerAdapter slideAdapter;

    @Override
    public Integer getLayoutId() {
        return R.layout.fragment_home;
    }

    public HomeFragment() {
        disposables = new CompositeDisposable();
    }

    /**
     * When online with no completed class, it fetches classes from the remote source directly;
     * when online with a completed class, or when offline, it calls presenter.load. A null
     * presenter returns with hasLoaded already set, so a later call does not retry.
     */
    @Override
    public void loadData() {
        if (hasLoaded)
            return;
        hasLoaded = true;
        state = 1;

        boolean hasClass;
        if (dataHelper.hasAnyCompletedClass()) {
            hasClass = true;
        } else {
            hasClass = false;
        }

        boolean isOnline = IntentUtils.isOnline(context);
        if (presenter == null) {
            return;
        }

        if (isOnline) {
            if (hasClass) {
                presenter.load();
            } else {
                // The cast holds because presenter is only assigned a GroupDiscoverRepository, in
                // onViewCreated.
                GroupDiscoverRepository repo = (GroupDiscoverRepository) presenter;
                repo.remoteSource.fetchClasses()
                        .compose(SchedulerTransformers.INSTANCE)
                        .subscribe(new LoadDataConsumer(repo));
            }
        } else {
            presenter.load();
        }
    }

    /**
     * Queries today's milestone, keyed by an integer form of the current date, on the schedulers
     * chosen by SchedulerTransformers; the result goes to a ClassMilestoneObserver built with this
     * fragment.
     */
    public final void loadTodayStats() {
        repository.getDayMilestone(AppDateUtils.toDateInt(new Date()))
                .compose(SchedulerTransformers.INSTANCE)
                .subscribe(new ClassMilestoneObserver(this));
    }

    /**
     * Re-reads the class list and today's stats from the local source only, never the network, and
     * hands each result to a consumer built around the repository.
     */
    public final void refreshData() {
        if (presenter != null) {
            GroupDiscoverRepository repo = (GroupDiscoverRepository) presenter;
            Single single = repo.localSource.getClassesAsync();
            SchedulerTransformers transformer = SchedulerTransformers.INSTANCE;
            single.compose(transformer).subscribe(new SingleSuccessConsumer(repo));
            repo.localSource.getDayMilestone(AppDateUtils.toDateInt(new Date())).compose(transformer).subscribe(new StatsConsumer(repo));
        }
    }

    public final void setLoadingVisible(boolean isVisible) {
        if (viewLoadingApi != null) {
            viewLoadingApi.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * The empty panel and its top spacer swap places with the daily tracking view and the class
     * list; the slide view is left as it was.
     */
    public final void setEmptyState(boolean isEmpty) {
        viewEmpty.setVisibility(isEmpty ? View.VISIBLE : View.GONE);
        viewTopEmpty.setVisibility(isEmpty ? View.VISIBLE : View.GONE);
        viewDailyTracking.setVisibility(isEmpty ? View.GONE : View.VISIBLE);
        rvHead.setVisibility(isEmpty ? View.GONE : View.VISIBLE);
    }

    public final void setSlideVisible(boolean isVisible) {
        if (viewSlide != null) {
            viewSlide.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * The text depends on connectivity at the moment of the call: online shows the no-data message
     * with a try-again action, offline shows the no-internet message with a connect action.
     */
    public void showEmptyState() {
        state = 3;
        setLoadingVisible(false);
        setEmptyState(true);
        if (IntentUtils.isOnline(context)) {
            showNoDataMessage();
        } else {
            showNoInternet();
        }
    }

    /**
     * Merges the incoming sections with models, sorts them with ClassComparator and replaces the
     * adapter's contents. Only the incoming list, not the merged one, is then passed to a
     * ClassListCompletable run through the repository.
     */
    public void updateClassList(List<GroupDiscoverHomeModel> homeModels) {
        // The merge and sort happen on a copy, so the caller's list keeps its order.
        List<GroupDiscoverHomeModel> temp = new ArrayList<>();
        temp.addAll(homeModels);
        if (models != null) {
            temp.addAll(models);
        }

        if (adapter != null) {
            if (adapter.models == null) {
                adapter.models = new ArrayList<>();
            }
            adapter.models.clear();
            Collections.sort(temp, ClassComparator.comparator);
            adapter.models.addAll(temp);
            adapter.notifyDataSetChanged();
        }

        if (presenter != null) {
            GroupDiscoverRepository repo = (GroupDiscoverRepository) presenter;
            Completable.create(new ClassListCompletable(repo, homeModels))
                    .compose(SchedulerTransformers.INSTANCE)
                    .subscribe(new ClassListSavedObserver(repo));
        }
    }

    public final void showNoDataMessage() {
        this.isOffline = false;
        tvActionEmpty.setText(getString(R.string.try_again));
        tvEmptyDes.setText(getString(R.string.no_data));
        ivEmpty.setImageResource(R.drawable.vector_empty_data);
    }

    public final void showNoInternet() {
        this.isOffline = true;
        tvActionEmpty.setText(getString(R.string.connect_internet));
        tvEmptyDes.setText(getString(R.string.no_internet_connect));
        ivEmpty.setImageResource(R.drawable.vector_no_internet);
    }

    public void showContent() {
        setLoadingVisible(true);
        setEmptyState(false);
    }

    /**
     * Rebuilds the ADD_MY_CLASS section from the given list: any model with that idType is
     * removed, and a new one is added only when the list is non-empty, so a null or empty list
     * removes the section. Nothing happens while the adapter holds no models yet.
     */
    public final void updateMyClassSection(List<ClassOverall> list) {
        if (adapter != null) {
            GroupDiscoverHomeModel temp = new GroupDiscoverHomeModel(
                    "ADD_MY_CLASS",
                    null,
                    10,
                    list);
            List<GroupDiscoverHomeModel> items = adapter.models;
            if (items != null && !items.isEmpty()) {
                // replace any previous "my class" section
                Iterator<GroupDiscoverHomeModel> iterator = adapter.models.iterator();
                // Removal goes through the iterator because removing from the list inside a
                // for-each loop would throw ConcurrentModificationException.
                while (iterator.hasNext()) {
                    GroupDiscoverHomeModel model = iterator.next();
                    if (model.getIdType() != null && temp.getIdType() != null
                            && TextUtils.equals(model.getIdType(), temp.getIdType())) {
                        iterator.remove();
                    }
                }
                if (temp.getWorkoutClasses() != null && !temp.getWorkoutClasses().isEmpty()) {
                    adapter.models.add(temp);
                }
                adapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * The tracking view switches MainActivity to tab index 2. The empty-state button opens the
     * Wi-Fi picker when the last empty state was offline; otherwise it marks loading and calls
     * presenter.load directly, skipping the hasLoaded guard in loadData.
     */
    @OnClick({R.id.view_tracking, R.id.tv_action_empty})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.view_tracking:
                if (mainActivity != null) {
                    mainActivity.selectTab(2);
                }
                break;
            case R.id.tv_action_empty:
                if (isOffline) {
                    Intent intentWifi = new Intent("android.net.wifi.PICK_WIFI_NETWORK");
                    startActivity(intentWifi);
                } else {
                    if (presenter != null) {
                        state = 1;
                        presenter.load();
                    }
                }
                break;
        }
    }

    @Override
    public void onDestroy() {
        if (disposables != null && !disposables.isDisposed()) {
            disposables.dispose();
        }
        // The presenter holds this fragment, so its subscriptions are disposed too, keeping
        // pending results from reaching a destroyed fragment.
        if (presenter != null) {
            CompositeDisposable presenterDisposables = ((GroupDiscoverRepository) presenter).disposables;
            if (presenterDisposables != null) {
                presenterDisposables.dispose();
            }
        }
        if (networkReceiver != null) {
            context.unregisterReceiver(networkReceiver);
        }
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mainActivity == null) {
            return;
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // getActivity is cast to MainActivity, so this fragment can only be hosted by that
        // activity.
        mainActivity = ((MainActivity) getActivity());
        presenter = new GroupDiscoverRepository(mainActivity, HomeFragment.this);


        // A failed registration is logged and the screen still loads, but without reloads on
        // reconnect.
        try {
            if (networkReceiver == null) {
                networkReceiver = new HomeFragment.ConnectivityReceiver();
                IntentFilter networkFilter = new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE");
                context.registerReceiver(networkReceiver, networkFilter);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        dataHelper = new WorkoutDataManager(mainActivity);
        repository = dataHelper.workoutDao;

        slideAdapter = new FragmentListPagerAdapter(getChildFragmentManager(), FragmentListPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        vpSlide.setAdapter(slideAdapter);
        // The true flag makes the dot tabs refresh when the pager adapter's content changes.
        tabDots.setupWithViewPager(vpSlide, true);

        adapter = new GroupDiscoverHomeAdapter(context);
        adapter.callback = new AdapterItemListener(this);
        adapter.itemListener = new AdapterSelectListener(HomeFragment.this);
        rvHead.attachScrollGuard();
        rvHead.setAdapter(adapter);

        // These run last because loadData and loadTodayStats read the presenter, dataHelper and
        // repository set above.
        loadData();
        loadTodayStats();
    }

    /**
     * Handles CONNECTIVITY_CHANGE broadcasts, checking connectivity through the fragment's own
     * context. Once online it hides the empty panel and reloads only when state is 0 or 3, setting
     * it to 1 first, so a load already running with state 1 is not started twice.
     */
    public final class ConnectivityReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            boolean isOnline = IntentUtils.isOnline(HomeFragment.this.context);
            if (isOnline) {
                setEmptyState(false);
                boolean needUpdate = state == 0 || state == 3;
                if (presenter != null && needUpdate) {
                    state = 1;
                    presenter.load();
                }
            }
        }
    }

}
