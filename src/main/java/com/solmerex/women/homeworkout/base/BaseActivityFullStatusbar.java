/*
 * Same setup as BaseActivity, minus any status bar colouring. onCreate records display metrics and
 * size, inflates the subclass layout, binds views and installs an optional toolbar with a back
 * arrow, and onDestroy releases the bindings. It adds getStatusBarHeight, which reports the system
 * status bar height in pixels.
 */
package com.solmerex.women.homeworkout.base;

import android.content.res.Resources;
import android.graphics.Point;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.solmerex.change.language.LocalizeActivity;
import com.solmerex.women.burnfat.homeworkout.R;

import java.lang.ref.WeakReference;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatDelegate;

public abstract class BaseActivityFullStatusbar extends LocalizeActivity {

    public DisplayMetrics displayMetrics = new DisplayMetrics();
    public Point screenSize;
    public Unbinder unbinder;

    // AppCompat may inflate vector drawables from resources (app:srcCompat and drawable refs)
    static {
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    public abstract Toolbar getToolbar();

    public abstract int getLayoutId();

    /**
     * Uses the platform dimen status_bar_height when getIdentifier finds it (a non-zero id).
     * Otherwise it falls back to 24 dp on API 23 and above or 25 dp below, scaled by density and
     * rounded up: for density 2.75 that gives 66 px on API 23+ and ceil(68.75) = 69 px below.
     */
    public int getStatusBarHeight() {
        int result = 0;
        Resources resources = getResources();
        int resourceId = resources.getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = resources.getDimensionPixelSize(resourceId);
        } else {
            result = (int) Math.ceil(
                    (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? 24 : 25) * resources.getDisplayMetrics().density);
        }
        return result;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        Point point = new Point();
        getWindowManager().getDefaultDisplay().getSize(point);
        screenSize = point;

        try {
            // Inflation errors are printed and swallowed, so binding still runs.
            setContentView(getLayoutId());
        } catch (Exception e) {
            e.printStackTrace();
        }
        unbinder = ButterKnife.bind(this);
        Toolbar toolbar = getToolbar();
        if (toolbar != null) {
            getDelegate().setSupportActionBar(toolbar);
            ActionBar actionBar = getSupportActionBar();
            if (actionBar != null) {
                actionBar.setDisplayHomeAsUpEnabled(true);
                actionBar.setDisplayShowTitleEnabled(false);
                actionBar.setHomeAsUpIndicator(R.drawable.vector_ic_back_black);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the views bound in onCreate; calling it twice throws.
        unbinder.unbind();
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        finish();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            // The home arrow acts as back, and the superclass result is still returned.
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }
}
