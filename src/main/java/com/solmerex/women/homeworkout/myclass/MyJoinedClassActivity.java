/*
 * Screen listing the classes the user has joined, shown through the group adapter. onCreate
 * creates the presenter and asks it to load classes, then attaches the adapter. The empty-state
 * action reloads through the same presenter, and the back icon closes the screen.
 * setLoadingVisible toggles the loading view and does nothing once the views are unbound.
 */
package com.solmerex.women.homeworkout.myclass;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import com.solmerex.women.burnfat.homeworkout.R;
import com.solmerex.women.homeworkout.base.BaseActivity;
import com.solmerex.women.homeworkout.view.CustomRecycleView;
import com.solmerex.women.homeworkout.view.CustomTextView;

import unnamed.ActivityGroupListener;
import unnamed.ActivityHost;
import unnamed.JoinedClassesPresenter;

public class MyJoinedClassActivity extends BaseActivity implements ActivityHost {

    @BindView(R.id.rv_myclass)
    public CustomRecycleView rvMyClass;
    @BindView(R.id.view_loading)
    public View vLoading;
    @BindView(R.id.layout_empty)
    public View vEmpty;
    @BindView(R.id.iv_empty)
    public AppCompatImageView ivEmpty;
    @BindView(R.id.tv_empty_des)
    public CustomTextView tvEmptyDes;
    @BindView(R.id.tv_action_empty)
    public CustomTextView tvActionEmpty;

    public GroupMyJoinedClassAdapter groupAdapter;
    public JoinedClassesPresenter presenter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = new JoinedClassesPresenter(this,this);
        presenter.loadClasses();

        groupAdapter = new GroupMyJoinedClassAdapter(this);
        // The listener keeps this activity; a tap on a nested class card reads it to start the
        // detail screen.
        groupAdapter.listener = new ActivityGroupListener(this);
        rvMyClass.attachScrollGuard();
        rvMyClass.setAdapter(groupAdapter);
    }

    @Override
    public int getLayoutId() {
        return R.layout.acitity_joined_class;
    }

    @OnClick({R.id.iv_back, R.id.tv_action_empty})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.tv_action_empty:
               // presenter is null only before onCreate assigns it.
               if(presenter!=null) presenter.loadClasses();
                break;
        }
    }

    @Override
    public Toolbar getToolbar() {
        // No toolbar is supplied to the base class.
        return null;
    }

    public final void setLoadingVisible(boolean isLoading) {
        // null once the views are unbound
        if (vLoading == null) return;
        vLoading.setVisibility((isLoading) ? View.VISIBLE : View.GONE);
    }

}
