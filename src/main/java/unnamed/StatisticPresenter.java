/*
 * Turns stored workout records into chart models for a statistics screen and pushes them to a
 * StatisticFragment. loadClasses fills the class picker. setClassFilter and loadStatistics query
 * the WorkoutDataManager for a period and date, and updateChart hides the loading view, sets the
 * date title and hands chart building to a Maybe. view is cast to StatisticFragment throughout, so
 * it must be that class. Rx subscriptions are kept apart: disposables holds class-list requests
 * and requestDisposables holds statistics requests.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.solmerex.women.burnfat.homeworkout.R;
import com.solmerex.women.homeworkout.statistics.ChartModel;
import com.solmerex.women.homeworkout.statistics.ChooseClassDialog;
import com.solmerex.women.homeworkout.statistics.ChooseClassModel;
import com.solmerex.women.homeworkout.statistics.StatisticFragment;
import com.solmerex.women.homeworkout.statistics.StatisticModel;

import io.reactivex.Maybe;
import io.reactivex.Single;
import io.reactivex.SingleObserver;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import androidx.core.content.ContextCompat;

import lecho.lib.hellocharts.model.AxisValue;
import lecho.lib.hellocharts.model.Column;
import lecho.lib.hellocharts.model.ColumnChartData;
import lecho.lib.hellocharts.model.ComboLineColumnChartData;
import lecho.lib.hellocharts.model.Line;
import lecho.lib.hellocharts.model.LineChartData;
import lecho.lib.hellocharts.model.PointValue;
import lecho.lib.hellocharts.model.SubcolumnValue;
import lecho.lib.hellocharts.model.ValueShape;

/**
 * Loads workout statistics for a period and an optional class filter. From one source chart it
 * builds an exercise-count chart (exerciseCountChart) and a duration chart (durationChart).
 */
public class StatisticPresenter extends BasePresenter {
    public StatisticView view;
    public WorkoutDataManager repository;
    /**
     * Period code: 1 titles a Monday-to-Sunday week and 2 a month; loadStatistics treats 3 as the
     * yearly query, and any value other than 1 or 2 gets the year title.
     */
    public int period = 1;
    public CompositeDisposable disposables = new CompositeDisposable();
    public CompositeDisposable requestDisposables = new CompositeDisposable();
    /**
     * setClassFilter sets all six cached charts to null, so nothing built for an earlier filter is
     * reused; code that reads them must expect null.
     */
    public ChartModel cachedChart = new ChartModel();
    public ChartModel exerciseCountChart = new ChartModel();
    public ChartModel durationChart = new ChartModel();
    public ChartModel cachedWeekChart;
    public ChartModel cachedMonthChart;
    public ChartModel yearChart;
    public final SimpleDateFormat monthFormat;
    public final SimpleDateFormat dayFormat;
    public final DateFormat weekdayFormat;
    public int selectedIndex = 0;
    /**
     * Cleared at the start of every loadStatistics call.
     */
    public boolean loading = false;
    public Calendar calendar;
    /**
     * Null or empty means all classes; any other value is the key passed to the filtered queries.
     */
    public String classFilter;


    public StatisticPresenter(Context context,StatisticView v) {
        super(context);
        view = v;
        repository = new WorkoutDataManager(context);
        weekdayFormat = new SimpleDateFormat("EE", Locale.getDefault()); // "EE" for abbreviated day of week (e.g., "Mon", "Tue")
        monthFormat = new SimpleDateFormat("MMM", Locale.getDefault());
        dayFormat = new SimpleDateFormat("dd", Locale.getDefault());
        calendar = Calendar.getInstance();
    }

    /**
     * Errors are ignored and the subscription is kept in disposables.
     */
    public void loadClasses(){
        // Queries the class models for the preset list. The result list gets an entry inserted
        // below, so it must be mutable.
        repository.workoutDao.getChooseClassModels(IntentUtils.getPresetList()).compose(SchedulerTransformers.INSTANCE).subscribe(new SingleObserver() {
            @Override
            public void onSubscribe(Disposable d) {
                disposables.add(d);
            }

            @Override
            public void onSuccess(Object o) {
                List list = (List) o;
                StatisticFragment fragment = (StatisticFragment) view;
                Objects.requireNonNull(fragment);
                // A null or empty result disables the all-classes drop control; any entries enable
                // it.
                if (list != null && !list.isEmpty()) {
                    fragment.setDropAllClassEnabled(true);
                } else {
                    fragment.setDropAllClassEnabled(false);
                }
                // The first entry stands for all classes
                list.add(0, new ChooseClassModel(null, fragment.getString(R.string.all_class_title)));
                // The dialog is created on first use, so its adapter exists before the list is
                // copied into it.
                if (fragment.chooseClassDialog == null) {
                    fragment.showChooseClassDialog();
                }
                TextView tvClassName = fragment.tvClassName;
                if (tvClassName != null) {
                    // The label starts on the all-classes entry just inserted at index 0.
                    tvClassName.setText(((ChooseClassModel) list.get(0)).getClassName());
                }
                ChooseClassDialog dialog = fragment.chooseClassDialog;
                Objects.requireNonNull(dialog);
                if (!list.isEmpty()) {
                    ChooseClassAdapter adapter = dialog.adapter;
                    if (adapter != null) {
                        // The adapter's list is refilled in place rather than replaced, so every
                        // holder of that list sees the new entries.
                        if (adapter.classes == null) {
                            adapter.classes = new ArrayList<>();
                        }
                        adapter.classes.clear();
                        adapter.classes.addAll(list);
                        adapter.notifyDataSetChanged();
                    }
                }
                // The fragment keeps this same list object, including the all-classes entry at
                // index 0.
                fragment.classModels = list;
            }

            @Override
            public void onError(Throwable e) {

            }
        });
    }
    /**
     * Changing the filter drops every cached chart and reloads the current period anchored on
     * today, not on a date the screen was showing before.
     */
    public void setClassFilter(String classFilter) {
        this.classFilter = classFilter;
        cachedChart = null;
        exerciseCountChart = null;
        durationChart = null;
        cachedWeekChart = null;
        cachedMonthChart = null;
        yearChart = null;
        loadStatistics(period, new Date());
    }


    /**
     * With a class filter, period 3 runs the yearly query and any other period runs the range
     * query. On either path, an error hides the loading view.
     */
    public final void loadStatistics(int period, Date date) {
        loading = false;
        Single source;
        if (!TextUtils.isEmpty(classFilter)) {
            WorkoutDataManager manager = repository;
            // The manager computes start and end from the period and date, and the same pair feeds
            // whichever query runs.
            Date startDate = manager.startOfPeriod(period, date);
            Date endDate = manager.endOfPeriod(period, date);
            source = period == 3
                    ? manager.workoutDao.getStatisticsByDate(classFilter, startDate, endDate).map(new DatedActivityMapper(manager, date))
                    : manager.workoutDao.getStatisticsForKey(classFilter, startDate, endDate).map(new DateFilterFunction(manager, startDate, endDate));
        } else {
            source = repository.getStatistics(period, date);
        }
        source.compose(SchedulerTransformers.INSTANCE).subscribe(new SingleObserver() {
            @Override
            public void onSubscribe(Disposable d) {
                // Statistics subscriptions collect here, separate from the class-list ones in
                // disposables.
                requestDisposables.add(d);
            }

            @Override
            public void onSuccess(Object o) {
                // The same period and date are carried to updateChart, so the title matches the
                // query.
                updateChart(StatisticPresenter.this, (List) o, period, date);
            }

            @Override
            public void onError(Throwable e) {
                StatisticFragment f = (StatisticFragment) view;
                // Only the loading indicator is hidden; the charts and title stay as they were.
                f.viewLoading.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Returns four ticks. At 6 or below they are 0, 3 and the truncated maximum, and the step
     * after the branch adds the maximum again, so 6 gives 0, 3, 6, 6. Above 6 they are 0, one
     * third and two thirds of the maximum (each truncated), then the maximum. Example: 22 gives
     * step 7 and ticks 0, 7, 14, 22.
     */
    public final List<AxisValue> createYAxisValues(float maxValue){
        int step = (int) (maxValue/3);
        List<AxisValue> axisYValues = new ArrayList<>();
        if(maxValue<=6){
            AxisValue zeroValue = new AxisValue(0);
            zeroValue.setLabel(String.valueOf(0));
            axisYValues.add(zeroValue);
            AxisValue threeValue = new AxisValue(3);
            threeValue.setLabel(String.valueOf(3));
            axisYValues.add(threeValue);
            AxisValue maxAxisValue = new AxisValue((int)maxValue);
            maxAxisValue.setLabel(String.valueOf((int)maxValue));
            axisYValues.add(maxAxisValue);

        }else {
            for (int i = 0; i < 3; i++) {
                AxisValue stepValue = new AxisValue(i * step);
                stepValue.setLabel(String.valueOf(i * step));
                axisYValues.add(stepValue);
            }
        }
        AxisValue topValue = new AxisValue((int)maxValue);
        topValue.setLabel(String.valueOf((int)maxValue));
        axisYValues.add(topValue);
        return axisYValues;
    }

    /**
     * Needs a source chart with chartData and a statisticModelList with at least one entry per
     * column; when either is missing, both derived charts keep their previous values. Each
     * subcolumn value of column i becomes its own single-value column, so a source column with two
     * subcolumns yields two new columns.
     */
    public final void buildCharts(ChartModel chart){
        // Create the exercise-count chart
        if (chart != null && chart.chartData != null) {
            exerciseCountChart = new ChartModel();
            // Get the original data
            List<Column> originalColumns = chart.chartData.getColumnChartData().getColumns();
            List<StatisticModel> originalModels = chart.statisticModelList;

            // Create new columns with lighter colors
            List<Column> lightColumns = new ArrayList<>();
            // Starting at 6 keeps the axis at least 0 to 6 when all counts are small.
            float highestValue = 6;
            float bestDay = 0;
            float total = 0;
            for (int i = 0; i < originalColumns.size(); i++) {
                Column originalColumn = originalColumns.get(i);
                for (SubcolumnValue originalValue : originalColumn.getValues()) {
                    List<SubcolumnValue> values = new ArrayList<>();
                    // The height comes from the model at the same index, not from the source
                    // subcolumn value.
                    float newValue = originalModels.get(i).totalExercise;

                    values.add(new SubcolumnValue(newValue, ContextCompat.getColor(context, R.color.app_blue)));

                    Column newColumn = new Column(values);
                    newColumn.setHasLabels(false);
                    newColumn.setHasLabelsOnlyForSelected(true);
                    lightColumns.add(newColumn);

                    // Find highest value for axis scaling
                    if (highestValue < newValue) highestValue = newValue;
                    if (bestDay < newValue) bestDay = newValue;
                    total += newValue;
                }
            }
            // Add 10% padding to the highest value
            float paddedHighest = highestValue + (int)(highestValue * 0.1);

            // Create new chart with light colored columns
            ColumnChartData columnChartData = new ColumnChartData(lightColumns);
            List<Line> lines = new ArrayList<>();
            LineChartData lineChartData = new LineChartData(lines);
            // The combo chart gets an empty line layer, so only the blue columns are drawn.
            exerciseCountChart.chartData = new ComboLineColumnChartData(columnChartData, lineChartData);
            exerciseCountChart.axisXValues = chart.axisXValues;
            // Example: a best count of 25 pads to 25 + (int)2.5 = 27, giving ticks 0, 9, 18, 27; a
            // best of 9 pads by (int)0.9 = 0 and stays 9.
            exerciseCountChart.axisYValues = createYAxisValues(paddedHighest);
            exerciseCountChart.highestColumn = paddedHighest;
            // dailyAverage is copied from the source chart, while average below is this chart's
            // own total per column.
            exerciseCountChart.dailyAverage = chart.dailyAverage;
            exerciseCountChart.total = total;
            // Divides by the source column count, which differs from the number of new columns
            // when a column has several subcolumns; with no columns the result is 0 / 0, which in
            // float arithmetic is NaN.
            exerciseCountChart.average = total / originalColumns.size();
            exerciseCountChart.bestDay = bestDay;
        }
        if (chart != null && chart.chartData != null) {
            durationChart = new ChartModel();
            // Get the original data
            List<Column> originalColumns = chart.chartData.getColumnChartData().getColumns();
            List<StatisticModel> originalModels = chart.statisticModelList;

            // Create new columns with lighter colors
            List<Column> lightColumns = new ArrayList<>();
            List<PointValue> points = new ArrayList<>();
            // Declared long so it can take raw totalTime values, with the same floor of 6 as the
            // count chart.
            long highestValue = 6;
            float total = 0;
            float bestDay = 0;
            for (int i = 0; i < originalColumns.size(); i++) {
                Column originalColumn = originalColumns.get(i);
                for (SubcolumnValue originalValue : originalColumn.getValues()) {
                    List<SubcolumnValue> values = new ArrayList<>();
                    float newValue = 0;
                    long time = originalModels.get(i).totalTime ;

                    // Duration columns are drawn empty; the values go to the line below
                    values.add(new SubcolumnValue(0, ContextCompat.getColor(context, R.color.statistic_green)));
                    newValue = time;
                    Column newColumn = new Column(values);
                    newColumn.setHasLabels(true);
                    newColumn.setHasLabelsOnlyForSelected(true);
                    lightColumns.add(newColumn);

                    // Find highest value for axis scaling
                    if (highestValue < time) highestValue = time;
                    if (bestDay < newValue) bestDay = newValue;
                    total += newValue;

                    //Points
                    PointValue point = new PointValue(i, newValue);
                    // Each point sits at x = i, labelled with that entry's formatted duration.
                    point.setLabel(context.getString(R.string.statistic_label_duration, AppDateUtils.formatDurationShort(time)));
                    points.add(point);
                }
            }

            // Add 10% padding to the highest value
            float paddedHighest = highestValue + (int)(highestValue * 0.1);

            // Create new chart with light colored columns
            ColumnChartData columnChartData = new ColumnChartData(lightColumns);
            List<Line> lines = new ArrayList<>();
            Line l = new Line(points);
            l.setColor(ContextCompat.getColor(context, R.color.statistic_green));
            l.setHasLines(true);
            l.setHasPoints(true);
            l.setHasLabels(true);
            l.setShape(ValueShape.CIRCLE);
            l.setCubic(false);
            if (l.isFilled()) l.setFilled(false);
            l.setPointRadius(2);
            l.setStrokeWidth(1);
            lines.add(l);
            LineChartData lineChartData = new LineChartData(lines);
            durationChart.chartData = new ComboLineColumnChartData(columnChartData, lineChartData);
            durationChart.axisXValues = chart.axisXValues;
            List<AxisValue> axisYValues = new ArrayList<>();
            // Below 1000 the ticks are fixed at 0, 3 and 6 with second labels, whatever the data.
            // From 1000 up they are thirds of the unpadded maximum. Example: 3600 gives step 1200
            // and ticks 0, 1200, 2400, 3600.
            if(highestValue<1000){
                AxisValue zeroValue = new AxisValue(0);
                zeroValue.setLabel("0");
                axisYValues.add(zeroValue);
                AxisValue threeValue = new AxisValue(3);
                threeValue.setLabel("3s");
                axisYValues.add(threeValue);
                AxisValue sixValue = new AxisValue(6);
                sixValue.setLabel("6s");
                axisYValues.add(sixValue);
            }else {
                int step = (int) (highestValue / 3);
                for (int i = 0; i < 3; i++) {
                    AxisValue stepValue = new AxisValue(i * step);
                    stepValue.setLabel(AppDateUtils.formatDurationShort((int) (i * step)));
                    axisYValues.add(stepValue);
                }
                AxisValue topValue = new AxisValue((int) highestValue);
                topValue.setLabel(AppDateUtils.formatDurationShort(highestValue));
                axisYValues.add(topValue);
            }
            durationChart.axisYValues = axisYValues;
            // highestColumn takes the padded value, e.g. 3600 + 360 = 3960, while the top tick
            // above stays at 3600.
            durationChart.highestColumn = paddedHighest;
            durationChart.total = total;
            // With no columns this also gives 0 / 0, which is NaN.
            durationChart.average = total/originalColumns.size();
            durationChart.bestDay = bestDay;
        }
    }

    /**
     * Does nothing once the presenter's view is null, so a result that arrives after the view has
     * been cleared is dropped.
     */
    public static void updateChart(StatisticPresenter presenter, List statisticModelList, int period, Date date) {
        StatisticView view = presenter.view;
        if(view != null) {
            ((StatisticFragment)view).viewLoading.setVisibility(View.GONE);
            presenter.updateDateRangeTitle(period, date);
            // Chart building runs in a Maybe from ChartDataOnSubscribe with the raw list and the
            // period; ChartDataObserver receives the result together with the presenter and
            // period.
            Maybe.create(new ChartDataOnSubscribe(presenter, statisticModelList, period)).compose(RxSchedulerTransformer.INSTANCE).
                    subscribe(new ChartDataObserver(presenter, period));
        }
    }

    /**
     * Builds the title for the period, capitalizes each word and writes it to tvCalendar.
     */
    public final void updateDateRangeTitle(int period, Date date) {
        String dateRangeText;
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);

        switch (period) {
            case 1:
                // Set to beginning of week
                cal.setFirstDayOfWeek(Calendar.MONDAY);
                cal.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
                Date startOfWeek = cal.getTime();

                // Set to end of week
                cal.add(Calendar.DAY_OF_MONTH, 6);
                Date endOfWeek = cal.getTime();

                dateRangeText = AppDateUtils.formatDateRange(startOfWeek, endOfWeek);
                break;

            case 2:
                Date dateMonth = cal.getTime();
                // The month title uses the shared monthYearFormat, and the day of the month is
                // ignored.
                dateRangeText = AppDateUtils.monthYearFormat.format(dateMonth);
                break;

            default:
                // Any other period shows just the year
                Date dateYear = cal.getTime();
                dateRangeText = new SimpleDateFormat("yyyy", Locale.getDefault()).format(dateYear);
                break;
        }

        StatisticFragment fragment = (StatisticFragment) view;
        Objects.requireNonNull(fragment);
        // A null tvCalendar or a failing setText is printed and ignored, leaving the old title.
        try{
            fragment.tvCalendar.setText(IntentUtils.capitalizeWords(dateRangeText));
        }catch (Exception e ){
            e.printStackTrace();
        }
    }

}
