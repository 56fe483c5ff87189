/*
 * Connects the statistics fragment to its inflated layout. The constructor looks up each view by
 * id and stores it in a fragment field, and for eight clickable views it installs a debouncing
 * listener that calls a fragment method. Those eight views are also kept in this object's own
 * fields, because three of them (the timeline and the two calendar arrows) have no fragment field,
 * yet unbind still has to detach their listeners. Construction must happen on the UI thread.
 * unbind clears everything once, and a second call throws.
 */
package com.solmerex.women.homeworkout.statistics;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solmerex.women.burnfat.homeworkout.R;
import com.solmerex.women.homeworkout.view.CustomTextView;

import lecho.lib.hellocharts.view.ComboLineColumnChartView;
import lecho.lib.hellocharts.view.LineChartView;

public class StatisticFragment_ViewBinding implements Unbinder {
    /**
     * The bound fragment. unbind sets it to null, and that null is how a repeated unbind is
     * detected.
     */
    public StatisticFragment target;
    /**
     * Each of these eight fields holds one view that received a click listener, so unbind can
     * remove the listener even when the fragment keeps no field for that view.
     */
    public View viewLayoutSwitchData;
    public View viewShowCalo;
    public View viewShowExercise;
    public View viewShowTimeActive;
    public View viewDropAllClass;
    public View viewTimeline;
    public View viewCalendarBack;
    public View viewCalendarNext;
    @UiThread
    public StatisticFragment_ViewBinding(final StatisticFragment target, View source) {
        this.target = target;
        // findRequiredViewAsType throws if the id is absent or the view is not a TextView, and the
        // quoted text names the field in that error message.
        target.tvTypeData = Utils.findRequiredViewAsType(source, R.id.tv_type_data, "field 'tvTypeData'", TextView.class);
        View layoutSwitchData;
        // Looked up as a plain View because the fragment field is a View. The description names
        // both the field and the click method, so an error for a missing id reports both.
        layoutSwitchData = Utils.findRequiredView(source, R.id.layout_switch_data, "field 'layoutSwitchData' and method 'clickSwitchData'");
        target.layoutSwitchData = layoutSwitchData;
        viewLayoutSwitchData = layoutSwitchData;
        // The anonymous listener captures target, so it keeps the fragment reachable for as long
        // as the view holds the listener. DebouncingOnClickListener turns rapid repeated taps into
        // a single call.
        layoutSwitchData.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.clickSwitchData();
            }
        });
        View tvShowCalo;
        tvShowCalo = Utils.findRequiredView(source, R.id.tv_show_calories, "field 'tvShowCalo' and method 'clickShowCalo'");
        // The same view is used twice: it is cast to TextView for the fragment field and kept as a
        // plain View in viewShowCalo for the listener.
        target.tvShowCalo = Utils.castView(tvShowCalo, R.id.tv_show_calories, "field 'tvShowCalo'", TextView.class);
        viewShowCalo = tvShowCalo;
        tvShowCalo.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.clickShowCalo();
            }
        });
        View tvShowExercise;
        tvShowExercise = Utils.findRequiredView(source, R.id.tv_show_exercise, "field 'tvShowExercise' and method 'clickShowEx'");
        target.tvShowExercise = Utils.castView(tvShowExercise, R.id.tv_show_exercise, "field 'tvShowExercise'", TextView.class);
        viewShowExercise = tvShowExercise;
        tvShowExercise.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.clickShowEx();
            }
        });
        View tvShowTimeActive;
        tvShowTimeActive = Utils.findRequiredView(source, R.id.tv_show_time_active, "field 'tvShowTimeActive' and method 'clickShowDuration'");
        target.tvShowTimeActive = Utils.castView(tvShowTimeActive, R.id.tv_show_time_active, "field 'tvShowTimeActive'", TextView.class);
        viewShowTimeActive = tvShowTimeActive;
        tvShowTimeActive.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.clickShowDuration();
            }
        });
        target.tvCalendar = Utils.findRequiredViewAsType(source, R.id.tv_calendar, "field 'tvCalendar'", TextView.class);
        target.chartView = Utils.findRequiredViewAsType(source, R.id.chart_calo, "field 'chartView'", ComboLineColumnChartView.class);
        target.chartDuration = Utils.findRequiredViewAsType(source, R.id.chart_duration, "field 'chartDuration'", LineChartView.class);
        // viewLoading stays a plain View, so a view of any type with this id is accepted.
        target.viewLoading = Utils.findRequiredView(source, R.id.view_loading, "field 'viewLoading'");
        target.tvClassName = Utils.findRequiredViewAsType(source, R.id.tv_class_name, "field 'tvClassName'", CustomTextView.class);
        target.tvStatsTotal = Utils.findRequiredViewAsType(source, R.id.tv_stats_total, "field 'tvStatsTotal'", CustomTextView.class);
        target.tvStatsAverage = Utils.findRequiredViewAsType(source, R.id.tv_stats_average, "field 'tvStatsAverage'", CustomTextView.class);
        target.tvStatsBest = Utils.findRequiredViewAsType(source, R.id.tv_stats_best, "field 'tvStatsBest'", CustomTextView.class);
        target.ivDropDow = Utils.findRequiredViewAsType(source, R.id.iv_drop_down, "field 'ivDropDow'", AppCompatImageView.class);
        View viewChooseClass;
        // The layout id view_choose_class feeds the fragment field viewDropAllClass, so renaming
        // either side must keep this pairing.
        viewChooseClass = Utils.findRequiredView(source, R.id.view_choose_class, "field 'viewDropAllClass' and method 'clickChooseClass'");
        target.viewDropAllClass = viewChooseClass;
        viewDropAllClass = viewChooseClass;
        viewChooseClass.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.clickChooseClass();
            }
        });
        View tvTimeline;
        // Only a click method is bound here. The fragment stores no reference to the timeline
        // view, so viewTimeline is the only holder of it.
        tvTimeline = Utils.findRequiredView(source, R.id.tv_timeline, "method 'clickTimeline'");
        viewTimeline = tvTimeline;
        tvTimeline.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.clickTimeline();
            }
        });
        View btCalendarBack;
        // The back and next calendar buttons follow the same method-only pattern as the timeline
        // view.
        btCalendarBack = Utils.findRequiredView(source, R.id.bt_calendar_back, "method 'clickPrevCalendar'");
        viewCalendarBack = btCalendarBack;
        btCalendarBack.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.clickPrevCalendar();
            }
        });
        View btCalendarNext;
        btCalendarNext = Utils.findRequiredView(source, R.id.bt_calendar_next, "method 'clickNextCalender'");
        viewCalendarNext = btCalendarNext;
        btCalendarNext.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.clickNextCalender();
            }
        });
    }
    @Override
    public void unbind() {
        // Copied to a local first so that this.target can be cleared before the fragment's fields
        // are nulled.
        StatisticFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        // Nulling the fragment's view fields lets the old view tree be garbage-collected while the
        // fragment instance survives, for example when its view is recreated.
        target.tvTypeData = null;
        target.layoutSwitchData = null;
        target.tvShowCalo = null;
        target.tvShowExercise = null;
        target.tvShowTimeActive = null;
        target.tvCalendar = null;
        target.chartView = null;
        target.chartDuration = null;
        target.viewLoading = null;
        target.tvClassName = null;
        target.tvStatsTotal = null;
        target.tvStatsAverage = null;
        target.tvStatsBest = null;
        target.ivDropDow = null;
        target.viewDropAllClass = null;
        // Removing each listener drops the fragment reference that the listener captured, and this
        // also covers the three views the fragment never stored. A second unbind stops at the null
        // check above, before reaching these now-null fields.
        viewLayoutSwitchData.setOnClickListener(null);
        viewLayoutSwitchData = null;
        viewShowCalo.setOnClickListener(null);
        viewShowCalo = null;
        viewShowExercise.setOnClickListener(null);
        viewShowExercise = null;
        viewShowTimeActive.setOnClickListener(null);
        viewShowTimeActive = null;
        viewDropAllClass.setOnClickListener(null);
        viewDropAllClass = null;
        viewTimeline.setOnClickListener(null);
        viewTimeline = null;
        viewCalendarBack.setOnClickListener(null);
        viewCalendarBack = null;
        viewCalendarNext.setOnClickListener(null);
        viewCalendarNext = null;
    }
}
