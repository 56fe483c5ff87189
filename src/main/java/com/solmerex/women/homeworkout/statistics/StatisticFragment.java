/*
 * Shows workout statistics as charts for a week, month or year, with separate tabs for calories,
 * exercise counts and duration. onViewCreated creates the StatisticPresenter, loads the font and
 * builds the class dialog; loadData then starts loading, and finished charts reach drawChart,
 * which fills the stat labels and configures either the combo chart or the line chart. The
 * presenter holds the state that is read and written here: period (1 week, 2 month, 3 year),
 * selectedIndex (0 calories, 1 exercises, 2 duration), calendar, the cached charts and the loading
 * flag. Period and tab changes redraw from cached charts when they exist and otherwise ask the
 * presenter to reload.
 */
package com.solmerex.women.homeworkout.statistics;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import butterknife.BindView;

import com.solmerex.women.burnfat.homeworkout.R;
import com.solmerex.women.homeworkout.main.activity.MainActivity;
import com.solmerex.women.homeworkout.statistics.timeline.TimeLineActivity;
import com.solmerex.women.homeworkout.view.CustomTextView;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

import lecho.lib.hellocharts.gesture.ZoomType;
import lecho.lib.hellocharts.model.Axis;
import lecho.lib.hellocharts.model.ComboLineColumnChartData;
import lecho.lib.hellocharts.model.LineChartData;
import lecho.lib.hellocharts.model.Viewport;
import lecho.lib.hellocharts.view.ComboLineColumnChartView;
import lecho.lib.hellocharts.view.LineChartView;

import unnamed.AppDataManager;
import unnamed.AppDateUtils;
import unnamed.AppUtils;
import unnamed.BaseFragment;
import androidx.core.content.ContextCompat;
import unnamed.RateManager;
import unnamed.StatisticPresenter;
import unnamed.StatisticView;
import unnamed.StringUtils;

public class StatisticFragment extends BaseFragment implements StatisticView {

    /**
     * Set in onViewCreated from getActivity(). It is the Context for colors, the dialog, the popup
     * and the timeline Intent.
     */
    public MainActivity activity;
    /**
     * Null when the font asset fails to load; drawChart then leaves the axis typefaces at their
     * default.
     */
    public Typeface typeface;
    /**
     * Only the first loadData does a full reset; later calls depend on the saved class id.
     */
    public boolean isFirstLoad = true;
    @BindView(R.id.view_loading)
    public View viewLoading;
    @BindView(R.id.iv_drop_down)
    public AppCompatImageView ivDropDow;
    @BindView(R.id.view_choose_class)
    public View viewDropAllClass;
    @BindView(R.id.tv_calendar)
    public TextView tvCalendar;
    @BindView(R.id.tv_class_name)
    public CustomTextView tvClassName;
    @BindView(R.id.chart_duration)
    public LineChartView chartDuration;
    @BindView(R.id.tv_show_time_active)
    public TextView tvShowTimeActive;
    @BindView(R.id.chart_calo)
    public ComboLineColumnChartView chartView;
    @BindView(R.id.tv_show_calories)
    public TextView tvShowCalo;
    @BindView(R.id.tv_show_exercise)
    public TextView tvShowExercise;
    @BindView(R.id.layout_switch_data)
    public View layoutSwitchData;
    @BindView(R.id.tv_stats_total)
    public CustomTextView tvStatsTotal;
    @BindView(R.id.tv_stats_average)
    public CustomTextView tvStatsAverage;
    @BindView(R.id.tv_stats_best)
    public CustomTextView tvStatsBest;
    @BindView(R.id.tv_type_data)
    public TextView tvTypeData;
    /**
     * Built on the first clickSwitchData and reused afterwards. setDataType dismisses it, so it
     * must exist before setDataType runs.
     */
    public PopupWindow popupWindow;
    public StatisticPresenter presenter;
    public ChooseClassDialog chooseClassDialog;
    public List<ChooseClassModel> classModels;

    @Override
    public Integer getLayoutId() {
        return R.layout.fragment_statistic;
    }

    /**
     * The first call clears the class filter and loads the class list. Later calls act only on a
     * class id saved in shared preferences. The id is read and then overwritten with an empty
     * string, so each saved id triggers at most one refresh, and the reload runs only when no
     * filter is set or the filter equals that id.
     */
    @Override
    public void loadData() {
        if (isFirstLoad) {
            isFirstLoad = false;
            presenter.setClassFilter(null);
            presenter.loadClasses();
            RateManager.getInstance(activity).refresh();
        } else {
            String mClassId = AppDataManager.getInstance(getContext()).sharedPreferences.getString("key_class_id_refresh_statistic", null);
            StringUtils.saveString(AppDataManager.getInstance(getContext()).sharedPreferences, "key_class_id_refresh_statistic", "");
            if (presenter != null) {
                if (!TextUtils.isEmpty(mClassId)) {
                    if (TextUtils.isEmpty(presenter.classFilter) || TextUtils.equals(presenter.classFilter, mClassId)) {
                        // Resetting the calendar to today keeps later previous and next moves in
                        // step with the reload, which is also for today.
                        if (presenter.calendar != null) {
                            presenter.calendar.setTime(new Date());
                        }
                        presenter.loadClasses();
                        presenter.loadStatistics(presenter.period, new Date());
                    }
                }
            }
        }
    }


    /**
     * Returns without drawing if the model, either axis list or the chart data is null. Stat
     * labels are filled before the axes are built. Type 2 draws the line part of the combo data in
     * chartDuration and hides chartView; every other type draws the full combo data in chartView
     * and hides chartDuration. Any exception is printed and ends the drawing at that point.
     */
    public void drawChart(ChartModel model, int typeStatistic) {
        try {

            if (model == null || model.axisYValues == null || model.axisXValues == null || model.chartData == null) {
                return;
            }

            showStatsValues(model, typeStatistic);

            Axis yAxis = new Axis(model.axisYValues);
            yAxis.setHasLines(false);
            yAxis.setMaxLabelChars(6);
            yAxis.setHasSeparationLine(false);
            yAxis.setTextSize(11);
            yAxis.setTextColor(ContextCompat.getColor(activity, R.color.statistic_line));
            if (typeface != null) yAxis.setTypeface(typeface);

            Axis xAxis = new Axis(model.axisXValues);
            xAxis.setHasLines(false);
            xAxis.setHasSeparationLine(true);
            xAxis.setTextColor(ContextCompat.getColor(activity, R.color.statistic_line));
            if (typeface != null) xAxis.setTypeface(typeface);

            ComboLineColumnChartData chartData = model.chartData;
            int columnCount = 0;
            if (chartData != null) {
                chartData.setAxisXBottom(xAxis);
                chartData.setAxisYLeft(yAxis);
                // The column count becomes the right edge of the viewport, so the x range runs
                // from -0.6 up to the number of columns.
                columnCount = chartData.getColumnChartData().getColumns().size();
            }

            Viewport viewport;

            // The top of each viewport leaves some headroom above the highest column
            if (typeStatistic == 2) {

                chartView.setVisibility(View.INVISIBLE);
                chartDuration.setVisibility(View.VISIBLE);
                LineChartData lineChartData = model.chartData.getLineChartData();
                lineChartData.setAxisXBottom(xAxis);
                lineChartData.setAxisYLeft(yAxis);
                // Viewport takes left, top, right and bottom. Here the top is the highest column
                // plus 18%, truncated to int: a highestColumn of 50 gives 59.
                viewport = new Viewport((float) -0.6, (int) ((model.highestColumn) + model.highestColumn * 0.18), columnCount, 0);
                chartDuration.setZoomType(ZoomType.HORIZONTAL);
                chartDuration.setScrollEnabled(true);
                chartDuration.setLineChartData(lineChartData);
                chartDuration.setValueSelectionEnabled(true);
                chartDuration.setMaximumViewport(viewport);
                chartDuration.setCurrentViewport(viewport);
            } else {

                if (typeStatistic == 1) {
                    // Exercise counts get 40%: a highestColumn of 10 gives a top of 14.
                    viewport = new Viewport((float) -0.6, (int) ((model.highestColumn) + model.highestColumn * 0.4), columnCount, 0);
                } else if (typeStatistic == 0) {
                    // Calories get 20%: a highestColumn of 250 gives a top of 300.
                    viewport = new Viewport((float) -0.6, (int) ((model.highestColumn) + model.highestColumn * 0.2), columnCount, 0);
                } else {
                    // Any type other than 0, 1 or 2 falls back to 18%, the same as the duration
                    // chart.
                    viewport = new Viewport((float) -0.6, (int) ((model.highestColumn) + model.highestColumn * 0.18), columnCount, 0);
                }

                chartView.setVisibility(View.VISIBLE);
                chartDuration.setVisibility(View.INVISIBLE);
                chartView.setScrollEnabled(true);
                chartView.setValueSelectionEnabled(true);
                // The viewports are applied after the data, because setting data makes the chart
                // recalculate its own viewport.
                chartView.setComboLineColumnChartData(chartData);
                chartView.setMaximumViewport(viewport);
                chartView.setCurrentViewport(viewport);
                chartView.setZoomType(ZoomType.HORIZONTAL);
            }


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * All three tab labels are reset to gray first, so only the given tab keeps a color. Type 1 is
     * blue, type 2 green and any other value orange.
     */
    public final void highlightTab(TextView tab, int typeStatistic) {
        tvShowCalo.setTextColor(ContextCompat.getColor(activity, R.color.text_color_gray));
        tvShowTimeActive.setTextColor(ContextCompat.getColor(activity, R.color.text_color_gray));
        tvShowExercise.setTextColor(ContextCompat.getColor(activity, R.color.text_color_gray));
        int colorRes = R.color.app_orange;
        if (typeStatistic == 1) {
            colorRes = R.color.app_blue;
        } else if (typeStatistic == 2) {
            colorRes = R.color.statistic_green;
        }
        tab.setTextColor(ContextCompat.getColor(activity, colorRes));
    }


    /**
     * For durations, values are cast to long, which drops any fraction, and passed to
     * formatDurationShort; other types go through formatDecimal1. Each label is skipped when its
     * view is null.
     */
    public final void showStatsValues(ChartModel model, int typeStatistic) {
        boolean isDuration = typeStatistic == 2;
        if (tvStatsTotal != null) {
            tvStatsTotal.setText(isDuration ? AppDateUtils.formatDurationShort((long) model.total) : AppUtils.formatDecimal1(model.total));
        }
        if (tvStatsAverage != null) {
            tvStatsAverage.setText(isDuration ? AppDateUtils.formatDurationShort((long) model.average) : AppUtils.formatDecimal1(model.average));
        }
        if (tvStatsBest != null) {
            tvStatsBest.setText(isDuration ? AppDateUtils.formatDurationShort((long) model.bestDay) : AppUtils.formatDecimal1(model.bestDay));
        }
    }

    /**
     * GONE takes the arrow out of the layout, not just out of sight; disabling also stops clicks
     * on the class selector.
     */
    public final void setDropAllClassEnabled(boolean enabled) {
        if (viewDropAllClass != null) {
            viewDropAllClass.setClickable(enabled);
            viewDropAllClass.setEnabled(enabled);
        }
        if (ivDropDow != null) {
            ivDropDow.setVisibility(enabled ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Maps 2 to month, 3 to year and any other value to week, showing that label and resetting the
     * calendar to today. When the presenter holds a cached calorie chart for that period and is
     * not loading, the chart is redrawn from the cache, and tab 1 or 2 swaps in the exercise or
     * duration chart; otherwise loadStatistics fetches the period.
     */
    public final void setDataType(int type) {
        // Only clickSwitchData creates popupWindow.
        popupWindow.dismiss();

        String text = getString(R.string.all_text_week);
        if (type == 2) {
            text = getString(R.string.all_text_month);
            tvTypeData.setText(text);
            presenter.period = type;
            presenter.calendar.setTime(new Date());
            if (presenter.cachedMonthChart != null && !presenter.loading) {
                presenter.updateDateRangeTitle(type, new Date());
                // buildCharts runs on the cached calorie chart before exerciseCountChart or
                // durationChart is read, so those reads see whatever it leaves in the presenter.
                presenter.buildCharts(presenter.cachedMonthChart);
                ChartModel chartModel = presenter.cachedMonthChart;
                if (presenter.selectedIndex == 1) {
                    chartModel = presenter.exerciseCountChart;
                } else if (presenter.selectedIndex == 2) {
                    chartModel = presenter.durationChart;
                }
                ((StatisticFragment) presenter.view).drawChart(chartModel, presenter.selectedIndex);
            } else {
                presenter.loadStatistics(type, new Date());

            }
        } else if (type == 3) {
            text = getString(R.string.all_text_year);
            tvTypeData.setText(text);
            presenter.period = type;

            presenter.calendar.setTime(new Date());
            if (presenter.yearChart != null && !presenter.loading) {
                presenter.updateDateRangeTitle(type, new Date());
                presenter.buildCharts(presenter.yearChart);
                ChartModel chartData = presenter.yearChart;
                if (presenter.selectedIndex == 1) {
                    chartData = presenter.exerciseCountChart;
                } else if (presenter.selectedIndex == 2) {
                    chartData = presenter.durationChart;
                }
                ((StatisticFragment) presenter.view).drawChart(chartData, presenter.selectedIndex);
            } else {
                presenter.loadStatistics(type, new Date());

            }

        } else {
            tvTypeData.setText(text);
            // period keeps the raw value, but the title and the load below both use 1. A value
            // outside 1 to 3 therefore still shows and fetches a week.
            presenter.period = type;
            presenter.calendar.setTime(new Date());
            if (presenter.cachedWeekChart != null && !presenter.loading) {
                presenter.updateDateRangeTitle(1, new Date());
                presenter.buildCharts(presenter.cachedWeekChart);

                ChartModel chartData = presenter.cachedWeekChart;
                if (presenter.selectedIndex == 1) {
                    chartData = presenter.exerciseCountChart;
                } else if (presenter.selectedIndex == 2) {
                    chartData = presenter.durationChart;
                }
                ((StatisticFragment) presenter.view).drawChart(chartData, presenter.selectedIndex);
            } else {
                presenter.loadStatistics(1, new Date());

            }
        }
    }


    /**
     * Only builds the dialog and attaches its listener; it is not shown here. A chosen class
     * becomes the filter and its name the label.
     */
    public final void showChooseClassDialog() {

        // Each call replaces any earlier dialog and listener; in this code it runs once, from
        // onViewCreated.
        chooseClassDialog = new ChooseClassDialog(activity, R.layout.dialog_choose_class);

        chooseClassDialog.listener = new ChooseClassDialog.ChooseClassListener() {
            @Override
            public void onClassChosen(ChooseClassModel model) {
                tvClassName.setText(model.getClassName());
                presenter.setClassFilter(model.classId);
            }
        };
    }

    /** The calorie chart of the period on screen. */
    public final ChartModel currentPeriodChart() {
        // Any period other than 2 or 3 returns the week chart, matching how setDataType treats it.
        if (presenter.period == 2) {
            return presenter.cachedMonthChart;
        }
        if (presenter.period == 3) {
            return presenter.yearChart;
        }
        return presenter.cachedWeekChart;
    }

    /** The week / month / year popup under the period label. */
    public void clickSwitchData() {
        // The popup and its three items are built once and reused on later clicks.
        if (popupWindow == null) {
            LinearLayout content = new LinearLayout(activity);
            content.setOrientation(LinearLayout.VERTICAL);
            content.setBackgroundColor(ContextCompat.getColor(activity, R.color.app_white));
            int[] titles = {R.string.all_text_week, R.string.all_text_month, R.string.all_text_year};
            // 12 dp in pixels: at density 2.0 this is 24, so each item gets 24 px of vertical and
            // 48 px of horizontal padding.
            int padding = (int) (12 * getResources().getDisplayMetrics().density);
            for (int i = 0; i < titles.length; i++) {
                // Item index 0, 1, 2 becomes type 1, 2, 3, the week, month and year values that
                // setDataType expects.
                final int type = i + 1;
                TextView item = new TextView(activity);
                item.setText(titles[i]);
                item.setPadding(padding * 2, padding, padding * 2, padding);
                item.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        setDataType(type);
                    }
                });
                content.addView(item);
            }
            // The last argument makes the popup focusable, and outside touches are allowed, so a
            // tap outside closes it.
            popupWindow = new PopupWindow(content, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
            popupWindow.setOutsideTouchable(true);
        }
        popupWindow.showAsDropDown(layoutSwitchData);
    }

    public void clickShowCalo() {
        // selectedIndex is set first so that a later period switch in setDataType redraws the same
        // tab.
        presenter.selectedIndex = 0;
        highlightTab(tvShowCalo, 0);
        drawChart(currentPeriodChart(), 0);
    }

    public void clickShowEx() {
        presenter.selectedIndex = 1;
        highlightTab(tvShowExercise, 1);
        // The exercise and duration charts come from one presenter field each, while the calorie
        // chart is picked per period.
        drawChart(presenter.exerciseCountChart, 1);
    }

    public void clickShowDuration() {
        presenter.selectedIndex = 2;
        highlightTab(tvShowTimeActive, 2);
        drawChart(presenter.durationChart, 2);
    }

    public void clickChooseClass() {
        // The dialog is built in onViewCreated; until then the click does nothing.
        if (chooseClassDialog != null) {
            chooseClassDialog.showDialog(true, true);
        }
    }

    public void clickTimeline() {
        startActivity(new Intent(activity, TimeLineActivity.class));
    }

    public void clickPrevCalendar() {
        movePeriod(-1);
    }

    public void clickNextCalender() {
        movePeriod(1);
    }

    /** One week, month or year back or forward from the period on screen. */
    public final void movePeriod(int step) {
        // Period 2 steps by months, 3 by years and any other value by weeks; with period 2 and
        // step -1, a calendar in month 5 moves to month 4.
        int field = presenter.period == 2 ? Calendar.MONTH : presenter.period == 3 ? Calendar.YEAR : Calendar.WEEK_OF_YEAR;
        presenter.calendar.add(field, step);
        // The loading view is shown before the request is made.
        viewLoading.setVisibility(View.VISIBLE);
        // Any period other than 2 or 3 is loaded as 1, the week.
        presenter.loadStatistics(presenter.period == 2 || presenter.period == 3 ? presenter.period : 1, presenter.calendar.getTime());
    }

    @Override
    public void onDestroy() {
        // Disposes the presenter's pending work before the fragment is torn down.
        if (presenter.disposables != null) presenter.disposables.dispose();
        super.onDestroy();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The cast requires this fragment to be hosted by MainActivity.
        activity = (MainActivity) getActivity();

        // loadData and every click handler dereference the presenter, so it must be created before
        // any of them run.
        presenter = new StatisticPresenter(activity, this);

        try {
            // A failed font load is caught and printed, and typeface stays null.
            typeface = Typeface.createFromAsset(activity.getAssets(), "fonts/HelveticaNeue.otf");
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Builds the class dialog up front so clickChooseClass has one to show.
        this.showChooseClassDialog();
    }
}
