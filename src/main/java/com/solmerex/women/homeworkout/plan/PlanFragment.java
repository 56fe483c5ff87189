/*
 * Hosts the plans screen: a vertical list of group rows driven by GroupPlanAdapter, a loading
 * view, and an empty layout whose texts switch between no-data and no-internet. Loading is guarded
 * by an integer state. loadData and the connectivity receiver call presenter.fetchPlans only from
 * state 0 or 3 and set state 1 first. showPlans then sets state 2 or 3 from the list it is given.
 * onActivityCreated creates the adapter and presenter and registers the receiver, which onDestroy
 * unregisters after disposing the presenter's subscriptions.
 */
package com.solmerex.women.homeworkout.plan;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.solmerex.women.burnfat.homeworkout.R;
import com.solmerex.women.homeworkout.database.entity.ClassOverall;
import com.solmerex.women.homeworkout.main.activity.MainActivity;
import com.solmerex.women.homeworkout.view.CustomRecycleView;
import com.solmerex.women.homeworkout.view.CustomTextView;

import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.List;

import unnamed.AppDataManager;
import unnamed.BaseFragment;
import unnamed.IntentUtils;
import unnamed.PlanAdapterListener;
import unnamed.PlanPresenter;
import unnamed.PlanPresenterImpl;
import unnamed.PlanView;
import unnamed.PlansObserver;
import unnamed.SchedulerTransformers;

public class PlanFragment extends BaseFragment
        implements PlanView {

    @BindView(R.id.recycle_plan)
    public CustomRecycleView recyclePlan;
    @BindView(R.id.layout_empty)
    public ViewGroup layoutEmpty;
    @BindView(R.id.view_loading)
    public ViewGroup viewLoading;
    @BindView(R.id.tv_empty_des)
    public CustomTextView tvEmptyDes;
    @BindView(R.id.tv_action_empty)
    public CustomTextView tvActionEmpty;
    @BindView(R.id.iv_empty)
    public AppCompatImageView ivEmpty;
    /**
     * Created and registered in onActivityCreated only while null, and unregistered in onDestroy.
     */
    public ConnectivityReceiver connectivityReceiver;
    public GroupPlanAdapter planAdapter;
    /**
     * The fragment's copy of the last non-empty result. showPlans clears and refills it, then
     * copies it into the adapter's groups.
     */
    public List<GroupPlanModel> plans = new ArrayList<>();
    public MainActivity activity;
    public ClassOverall selectedClass;
    public PlanPresenter presenter;
    public static final int STATE_INITIAL = 0;
    /**
     * Set by showPlans on an empty result: true when offline, which selects the connect-internet
     * texts.
     */
    public boolean offline;
    // 0 initial, 1 loading, 2 shown, 3 empty
    public int state = STATE_INITIAL;
    /**
     * Set by the first loadData call. Until then the connectivity receiver never fetches, so a
     * network change before the first load does nothing.
     */
    public boolean dataLoaded = false;

    @Override
    public Integer getLayoutId() {
        return R.layout.fragment_plan;
    }

    @Override
    public void loadData() {
        dataLoaded = true;
        // Fetching happens from the initial state (0) or the empty state (3), or once after the
        // home tab asked for a refresh (key_refest_plan). Loading (1) and shown (2) skip it.
        boolean shouldLoad = state == STATE_INITIAL
                || state == 3;

        // The flag is cleared as soon as it is read, whether or not a fetch follows. Its only
        // effect is to add state 2 to the states that fetch.
        if (AppDataManager.getInstance(context).sharedPreferences.getBoolean("key_refest_plan", false)) {
            AppDataManager.getInstance(context).putBoolean("key_refest_plan", false);
            shouldLoad = state != 1;
        }

        // Setting state 1 before fetching blocks further fetches from loadData and the receiver
        // until showPlans sets state 2 or 3.
        if (presenter != null && shouldLoad) {
            state = 1;
            presenter.fetchPlans();
        }
    }

    public void hideLoading() {
        if (viewLoading != null) {
            viewLoading.setVisibility(View.GONE);
        }
    }

    public final void setEmptyVisible(boolean visible) {
        if (layoutEmpty != null) {
            layoutEmpty.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    public void loadPlans() {
        // The empty layout is shown and state set to 1 before subscribing. showPlans later sets
        // visibility and state from whether the list is empty.
        setEmptyVisible(true);
        state = 1;
        if (presenter != null) {
            // The cast requires presenter to be a PlanPresenterImpl, which is what
            // onActivityCreated creates.
            PlanPresenterImpl presenterImpl = (PlanPresenterImpl) presenter;
            presenterImpl.repository.getPlans()
                    .compose(SchedulerTransformers.INSTANCE)
                    .subscribe(new PlansObserver(presenterImpl));
        }
    }

    /**
     * The search icon: the plans list goes back to its top.
     */
    public void onClickSearch() {
        if (recyclePlan != null) recyclePlan.smoothScrollToPosition(0);
    }

    public void showPlans(List<GroupPlanModel> plans) {
        // State becomes 3 for an empty list and 2 otherwise.
        setEmptyVisible(plans.isEmpty());
        if (plans.isEmpty()) {
            state = 3;
            // The empty texts, action label and image follow connectivity at this moment.
            if (IntentUtils.isOnline(activity)) {
                offline = false;
                tvActionEmpty.setText(getString(R.string.try_again));
                tvEmptyDes.setText(getString(R.string.no_data));
                ivEmpty.setImageResource(R.drawable.vector_empty_data);
            } else {
                offline = true;
                tvActionEmpty.setText(getString(R.string.connect_internet));
                tvEmptyDes.setText(getString(R.string.no_internet_connect));
                ivEmpty.setImageResource(R.drawable.vector_no_internet);
            }
        } else {
            state = 2;
            if (planAdapter != null) {
                // this.plans is refilled before the adapter's list. The argument must not be
                // this.plans itself, because clearing it first would leave both lists empty.
                if (this.plans == null) {
                    this.plans = new ArrayList<>();
                }
                this.plans.clear();
                this.plans.addAll(plans);
                if (planAdapter.groups == null) {
                    planAdapter.groups = new ArrayList<>();
                }
                List<GroupPlanModel> groups = this.plans == null ? new ArrayList<>() : this.plans;
                planAdapter.groups.clear();
                planAdapter.groups.addAll(groups);
                // A full refresh, so every row is rebound and each gets a fresh nested adapter.
                planAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        activity = (MainActivity) getActivity();
        // planAdapter must exist before showPlans runs, since showPlans skips filling the list
        // while it is null.
        planAdapter = new GroupPlanAdapter(context);
        planAdapter.listener = new PlanAdapterListener(this);
        recyclePlan.setLayoutManager(new LinearLayoutManager(context));
        recyclePlan.attachScrollGuard();
        recyclePlan.setAdapter(planAdapter);

        presenter = new PlanPresenterImpl(activity, this);
        // Exceptions from creating or registering the receiver are printed and otherwise ignored.
        try {
            if (connectivityReceiver == null) {
                connectivityReceiver = new ConnectivityReceiver();
                IntentFilter filter = new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE");
                context.registerReceiver(connectivityReceiver, filter);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        if (presenter != null) {
            // Disposes the presenter's CompositeDisposable, ending any subscriptions it holds.
            CompositeDisposable disposables = ((PlanPresenterImpl) presenter).disposables;
            if (disposables != null) {
                disposables.dispose();
            }
        }
        if (connectivityReceiver != null) {
            context.unregisterReceiver(connectivityReceiver);
        }
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (activity == null) { return; }
        if (activity.fragments != null) {
            if (activity.currentTab == 1) {
            }
        }
    }

    public final class ConnectivityReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Uses the fragment's context, not the broadcast's. When online, the empty layout is
            // hidden even if no fetch follows, for example in state 2.
            if (IntentUtils.isOnline(PlanFragment.this.context)) {
                setEmptyVisible(false);
                // This is the same state test as in loadData but without the refresh flag, so the
                // receiver never reloads from state 2.
                boolean shouldLoad = state == STATE_INITIAL
                        || state == 3;
                if (presenter != null && shouldLoad && dataLoaded) {
                    state = 1;
                    presenter.fetchPlans();
                }
            }
        }
    }
}
