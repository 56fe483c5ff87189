/*
 * Binds FragmentExerciseInDay's view fields to the inflated layout and wires the empty-state
 * action button. The constructor looks up each required view and assigns it to the fragment,
 * failing if a view is missing or has the wrong type. The action's click handler checks the
 * network; if the device is online, it shows the loading view, hides the empty layout and asks the
 * activity's info fragment to refresh. unbind must be called only once, and it clears the fields
 * and the listener.
 */
package com.solmerex.women.homeworkout.exercise.exerciseinday;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solmerex.women.burnfat.homeworkout.R;
import com.solmerex.women.homeworkout.detail.ClassDetailActivity;
import com.solmerex.women.homeworkout.detail.FragmentInfo;
import com.solmerex.women.homeworkout.view.CustomTextView;

import unnamed.IntentUtils;

public class FragmentExerciseInDay_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; a null target marks the bindings as already cleared.
     */
    public FragmentExerciseInDay target;

    /**
     * Kept so unbind can remove the click listener.
     */
    public View actionEmptyView;

    public FragmentExerciseInDay_ViewBinding(FragmentExerciseInDay fragment,
                                             View source) {
        this.target = fragment;

        // Utils.findRequiredViewAsType throws if the id is absent or the view has another type, so
        // a layout change here fails at bind time.
        fragment.recycleViewExercise = Utils.findRequiredViewAsType(source,
                R.id.recycle_view_exercise, "field 'recycleViewExercise'", RecyclerView.class);
        fragment.viewLoading = Utils.findRequiredViewAsType(source, R.id.view_loading,
                "field 'viewLoading'", RelativeLayout.class);
        fragment.ivEmpty = Utils.findRequiredViewAsType(source, R.id.iv_empty,
                "field 'ivEmpty'", AppCompatImageView.class);
        fragment.tvEmptyDes = Utils.findRequiredViewAsType(source, R.id.tv_empty_des,
                "field 'tvEmptyDes'", CustomTextView.class);
        View actionView = Utils.findRequiredView(source, R.id.tv_action_empty,
                "field 'tvActionEmpty' and method 'clickActionRefreshDataInfo'");
        fragment.tvActionEmpty = Utils.castView(actionView, R.id.tv_action_empty,
                "field 'tvActionEmpty'", CustomTextView.class);
        actionEmptyView = actionView;
        // The debouncing listener drops rapid repeat clicks, so one tap starts one refresh.
        actionView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                ClassDetailActivity activity = fragment.activity;
                if (activity == null) {
                    return;
                }
                // check network status connection
                if (!IntentUtils.isOnline(activity)) {
                    Toast.makeText(fragment.activity, fragment.getString(R.string.all_network_error_message), Toast.LENGTH_SHORT).show();
                    return;
                }
                if (fragment.viewLoading != null) {
                    fragment.viewLoading.setVisibility(View.VISIBLE);
                }
                if (fragment.layoutEmpty != null) {
                    fragment.layoutEmpty.setVisibility(View.GONE);
                }
                // The refresh itself is done by the activity's info fragment; if that fragment is
                // null, the loading view stays shown.
                FragmentInfo infoFragment = fragment.activity.infoFragment;
                if (infoFragment != null) {
                    infoFragment.clickActionRefresh();
                }
            }
        });
        fragment.layoutEmpty = Utils.findRequiredViewAsType(source, R.id.layout_empty,
                "field 'layoutEmpty'", RelativeLayout.class);

        // required by the layout, but not stored
        RelativeLayout viewLoadingFeeback = Utils.findRequiredViewAsType(source,
                R.id.view_loading_feedback, "field 'viewLoadingFeedback'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        FragmentExerciseInDay fragment = target;
        if (fragment == null) {
            // A second unbind throws instead of clearing again.
            throw new IllegalStateException("Bindings already cleared.");
        }
        target = null;

        fragment.recycleViewExercise = null;
        fragment.viewLoading = null;

        fragment.ivEmpty = null;
        fragment.tvEmptyDes = null;
        fragment.tvActionEmpty = null;
        fragment.layoutEmpty = null;

        // The listener is removed from the stored view because the fragment's field was already
        // nulled above.
        actionEmptyView.setOnClickListener(null);
        actionEmptyView = null;
    }
}
