/*
 * Connects a FragmentActivity to the views of its inflated layout and wires two click actions,
 * then undoes all of it on unbind. The constructor looks up every view by id under source, casts
 * it to the field's type and stores it straight into target's fields. The empty-state action
 * reloads the first page of activities when the device is online, and the sign-in view hands off
 * to the hosting detail activity's login helper. unbind must run at most once after construction:
 * it clears target first, so a second call throws instead of touching released views.
 */
package com.solmerex.women.homeworkout.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solmerex.women.burnfat.homeworkout.R;
import com.solmerex.women.homeworkout.detail.ClassDetailActivity;
import com.solmerex.women.homeworkout.view.CustomTextView;

import unnamed.IntentUtils;

public class FragmentActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which is how a repeated unbind is detected.
     */
    public FragmentActivity target;
    /**
     * The two clickable views are kept here only so unbind can detach their listeners.
     */
    public View actionEmptyView;
    public View signGoogleView;

    public FragmentActivity_ViewBinding(final FragmentActivity target, View source) {
        this.target = target;

        // Butter Knife's required lookups throw, citing the quoted field description, when the id
        // is absent from source or the view is not of the requested class, so a layout lacking any
        // of these ids fails here rather than later.
        target.ivAvatar3 = Utils.findRequiredViewAsType(source, R.id.ivAvatar3, "field 'ivAvatar3'", ImageView.class);
        target.viewImage3 = Utils.findRequiredViewAsType(source, R.id.viewImage3, "field 'viewImage3'", RelativeLayout.class);
        target.ivAvatar2 = Utils.findRequiredViewAsType(source, R.id.ivAvatar2, "field 'ivAvatar2'", ImageView.class);
        target.viewImage2 = Utils.findRequiredViewAsType(source, R.id.viewImage2, "field 'viewImage2'", RelativeLayout.class);
        target.ivAvatar1 = Utils.findRequiredViewAsType(source, R.id.ivAvatar1, "field 'ivAvatar1'", ImageView.class);
        target.viewImage1 = Utils.findRequiredViewAsType(source, R.id.viewImage1, "field 'viewImage1'", RelativeLayout.class);
        target.tvAllJoin = Utils.findRequiredViewAsType(source, R.id.tvAllJoin, "field 'tvAllJoin'", CustomTextView.class);
        target.recycleActivity = Utils.findRequiredViewAsType(source, R.id.recycleActivity, "field 'recycleActivity'", RecyclerView.class);
        target.viewLoading = Utils.findRequiredViewAsType(source, R.id.view_loading, "field 'viewLoading'", ViewGroup.class);
        target.viewLoadMore = Utils.findRequiredViewAsType(source, R.id.viewLoadMore, "field 'viewLoadMore'", ViewGroup.class);
        target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.nestedScrollView, "field 'nestedScrollView'", NestedScrollView.class);
        target.srlActivity = Utils.findRequiredViewAsType(source, R.id.srlActivity, "field 'srlActivity'", SwipeRefreshLayout.class);
        target.ivEmpty = Utils.findRequiredViewAsType(source, R.id.iv_empty, "field 'ivEmpty'", AppCompatImageView.class);
        target.tvEmptyDes = Utils.findRequiredViewAsType(source, R.id.tv_empty_des, "field 'tvEmptyDes'", CustomTextView.class);

        // Fetched once as a plain View because it backs both the tvActionEmpty field and the click
        // listener; the cast to CustomTextView happens separately below.
        View actionEmptyView = Utils.findRequiredView(source, R.id.tv_action_empty, "field 'tvActionEmpty' and method 'clickActionEmpty'");
        target.tvActionEmpty = Utils.castView(actionEmptyView, R.id.tv_action_empty, "field 'tvActionEmpty'", CustomTextView.class);

        this.actionEmptyView = actionEmptyView;
        actionEmptyView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                // An offline tap only shows a short network-error toast. An online tap first
                // resets pageIndex to 0, so target's paging state matches the page-0 request made
                // right after for the current class.
                if (!IntentUtils.isOnline(target.detailActivity)) {
                    Toast.makeText(target.detailActivity, target.getString(R.string.all_network_error_message), Toast.LENGTH_SHORT).show();
                } else {
                    target.pageIndex = 0;
                    target.presenter.loadActivities(target.classOverall.id, 0, false, false);
                }
            }
        });

        target.layoutEmpty = Utils.findRequiredViewAsType(source, R.id.layout_empty, "field 'layoutEmpty'", RelativeLayout.class);
        target.viewLogin = Utils.findRequiredViewAsType(source, R.id.viewLogin, "field 'viewLogin'", LinearLayout.class);

        signGoogleView = Utils.findRequiredView(source, R.id.viewSignGoogle, "method 'clickLogin'");
        signGoogleView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                ClassDetailActivity detailActivity = target.detailActivity;
                // detailActivity is read at click time and may be null, in which case the tap does
                // nothing.
                if (detailActivity != null) detailActivity.initLoginHelper();
            }
        });
    }

    @Override
    public void unbind() {
        FragmentActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.ivAvatar3 = null;
        target.viewImage3 = null;
        target.ivAvatar2 = null;
        target.viewImage2 = null;
        target.ivAvatar1 = null;
        target.viewImage1 = null;
        target.tvAllJoin = null;
        target.recycleActivity = null;
        target.viewLoading = null;
        target.viewLoadMore = null;
        target.nestedScrollView = null;
        target.srlActivity = null;
        target.ivEmpty = null;
        target.tvEmptyDes = null;
        target.tvActionEmpty = null;
        target.layoutEmpty = null;
        target.viewLogin = null;

        // Both listeners are anonymous classes holding the final target reference, so detaching
        // them stops the views from keeping target reachable.
        actionEmptyView.setOnClickListener(null);
        actionEmptyView = null;
        signGoogleView.setOnClickListener(null);
        signGoogleView = null;
    }
}
