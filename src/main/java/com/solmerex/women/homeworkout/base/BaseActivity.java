/*
 * Shared setup for screens built on LocalizeActivity. onCreate records the display metrics and
 * pixel size, inflates the layout id a subclass supplies and binds its views with Butter Knife.
 * When getToolbar returns a toolbar, onCreate installs it as the action bar with a back arrow and
 * no title, and below API 23 it also colours the status bar. The stored unbinder ties onCreate to
 * onDestroy, and the home button is routed to back navigation.
 */
package com.solmerex.women.homeworkout.base;

import android.content.res.Resources;
import android.graphics.Point;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.MenuItem;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.widget.Toolbar;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.solmerex.change.language.LocalizeActivity;
import com.solmerex.women.burnfat.homeworkout.R;


import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatDelegate;

public abstract class BaseActivity extends LocalizeActivity {

    public DisplayMetrics displayMetrics = new DisplayMetrics();
    public Point screenSize;
    public Unbinder unbinder;

    // AppCompat may inflate vector drawables from resources (app:srcCompat and drawable refs)
    static {
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    public abstract Toolbar getToolbar();

    public abstract int getLayoutId();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //set display info
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        Point point = new Point();
        getWindowManager().getDefaultDisplay().getSize(point);
        screenSize = point;

        try {
            // A failed inflation is only printed, so binding below still runs against whatever
            // content the window holds.
            setContentView(getLayoutId());
        } catch (Exception e) {
            e.printStackTrace();
        }
        unbinder = ButterKnife.bind(this);
        Toolbar toolbar = getToolbar();
        // A null toolbar leaves the action bar untouched.
        if (toolbar != null) {
            getDelegate().setSupportActionBar(toolbar);
            ActionBar actionBar = getSupportActionBar();
            if (actionBar != null) {
                actionBar.setDisplayHomeAsUpEnabled(true);
                actionBar.setDisplayShowTitleEnabled(false);
                actionBar.setHomeAsUpIndicator(R.drawable.vector_ic_back_black);
            }
        }

        try {
            // Before API 23 the status bar is given the app's own background colour
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                Window window = getWindow();
                // Drawing system bar backgrounds and clearing translucency are both needed for
                // setStatusBarColor to take effect.
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                window.setStatusBarColor(getResources().getColor(R.color.status_bar_android5));
            }
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Relies on onCreate having assigned unbinder; a binding's unbind throws if called a
        // second time.
        unbinder.unbind();
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        // Under system memory pressure the screen closes itself rather than staying in the back
        // stack.
        finish();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }
}
