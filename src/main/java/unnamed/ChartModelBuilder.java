/*
 * loadData works out the Monday-to-Sunday week, queries the DAO for its rows, and passes them to
 * ComboChartSubscriber. The chart model that comes back is shown by showChart. The weekStart and
 * chosenDay set by loadData are the fields buildChartModel relies on, so loadData must run first.
 */
package unnamed;

import android.content.Context;
import android.text.format.DateUtils;

import com.solmerex.women.homeworkout.config.InfoConfigModel;
import com.solmerex.women.homeworkout.database.entity.WeightTracker;
import com.solmerex.women.homeworkout.main.fragment.ProfileFragment;
import com.solmerex.women.homeworkout.profile.chartweighttracker.ComboChartModel;

import io.reactivex.Maybe;
import io.reactivex.MaybeOnSubscribe;
import io.reactivex.MaybeTransformer;
import io.reactivex.disposables.CompositeDisposable;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import lecho.lib.hellocharts.model.Axis;
import lecho.lib.hellocharts.model.AxisValue;
import lecho.lib.hellocharts.model.Line;
import lecho.lib.hellocharts.model.LineChartData;
import lecho.lib.hellocharts.model.PointValue;
import lecho.lib.hellocharts.model.Viewport;

/**
 * The profile's weight chart: the stored weights (WeightTracker rows) of the week that holds the
 * given day, one point a day, drawn as a line on the profile's chart. A week without any row shows
 * the profile weight on the chosen day.
 */
public class ChartModelBuilder {
    public final ProfileFragment view;
    public final Context context;
    public final AppDataManager dataManager;
    public final WorkoutDao dao;
    /**
     * Holds the weight query subscription.
     */
    public final CompositeDisposable disposables = new CompositeDisposable();
    public boolean isLogin;
    public double weight;
    public Calendar currentDay;
    public Date chosenDay;
    public int dataType;
    public Date weekStart;

    public ChartModelBuilder(ProfileFragment view, Context context) {
        this.view = view;
        this.context = context;
        this.dataManager = AppDataManager.getInstance(context);
        this.dao = new WorkoutDataManager(context).workoutDao;
    }

    public void setWeight(double weight) {
        this.weight = weight;
    }

    /** Loads the week (Monday to Sunday) that holds the given day, with the stored profile weight. */
    public void loadData(int type, Date date) {
        dataType = type;
        // Each load replaces any weight given through setWeight with the stored profile value.
        weight = GoogleLoginManager.mergeInfoConfig(context, new InfoConfigModel()).weight;
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        chosenDay = date;
        // With the week start set to Monday first, a Sunday stays in the week that began the day
        // before. weekStart keeps the time of day of the given date.
        calendar.setFirstDayOfWeek(Calendar.MONDAY);
        calendar.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
        weekStart = calendar.getTime();
        Date weekEnd = AppDateUtils.addDays(weekStart, 6);
        MaybeTransformer<ComboChartModel, ComboChartModel> ioMain = SchedulerTransformers.INSTANCE;
        // The query uses the integer dates of Monday and of Sunday, six days later, as its two
        // bounds.
        disposables.add(dao.getWeightTrackers(AppDateUtils.toDateInt(weekStart), AppDateUtils.toDateInt(weekEnd))
                .flatMapMaybe(list -> Maybe.create((MaybeOnSubscribe<ComboChartModel>) new ComboChartSubscriber(this, list, 1)))
                .compose(ioMain)
                .subscribe(this::showChart, Throwable::printStackTrace));
    }

    public ComboChartModel buildChartModel(List<WeightTracker> list, int weeks) {
        // Sorting a copy leaves the caller's list as it was.
        List<WeightTracker> rows = new ArrayList<>(list);
        Collections.sort(rows, new WeightTrackerDateComparator(this));
        ComboChartModel model = new ComboChartModel();
        model.dateFrom = weekStart;
        model.dateTo = AppDateUtils.addDays(weekStart, 7 * weeks - 1);
        model.axisXValues = new ArrayList<>();
        model.axisYValues = new ArrayList<>();
        SimpleDateFormat dayFormat = new SimpleDateFormat("EEE", Locale.getDefault());
        List<PointValue> points = new ArrayList<>();
        float max = 0;
        // Each of the 7 × weeks days gets a short weekday label. It also gets a point for every
        // row whose shortDay matches it, so two rows on one day give two points at the same x.
        for (int i = 0; i < 7 * weeks; i++) {
            Date day = AppDateUtils.addDays(weekStart, i);
            model.axisXValues.add(new AxisValue(i).setLabel(dayFormat.format(day)));
            int dayInt = AppDateUtils.toDateInt(day);
            for (WeightTracker row : rows) {
                if (row.shortDay == dayInt) {
                    points.add(new PointValue(i, (float) row.weight));
                    max = Math.max(max, (float) row.weight);
                }
            }
        }
        if (points.isEmpty() && weight > 0) {
            // Whole days from weekStart to the chosen day: a Wednesday at the same clock time
            // gives 2. The result is clamped to the chart's columns, 0 to 6 for one week.
            long index = (currentDayMillis() - weekStart.getTime()) / DateUtils.DAY_IN_MILLIS;
            points.add(new PointValue(Math.max(0, Math.min(7 * weeks - 1, index)), (float) weight));
            max = (float) weight;
        }
        // Headroom of 20%: a 60 kg peak gives a top of 72, and with no points the top is 100.
        model.maxValue = max == 0 ? 100 : max * 1.2f;
        Line line = new Line(points).setHasLabels(true).setCubic(false);
        List<Line> lines = new ArrayList<>();
        lines.add(line);
        LineChartData data = new LineChartData(lines);
        data.setAxisXBottom(new Axis(model.axisXValues));
        model.chartData = data;
        return model;
    }

    public final long currentDayMillis() {
        return chosenDay == null ? System.currentTimeMillis() : chosenDay.getTime();
    }

    /**
     * The model is stored and loading is hidden even when the chart view is not bound.
     */
    public void showChart(ComboChartModel model) {
        view.chartModel = model;
        view.hideLoading();
        if (view.chartView == null) return;
        view.chartView.setLineChartData(model.chartData);
        // The x range runs from 0 to 6, the seven days of one week, and y runs from 0 to maxValue.
        // The same box serves as both the limit and the current view, so the chart opens fully
        // zoomed out.
        Viewport viewport = new Viewport(0, model.maxValue, 6, 0);
        view.chartView.setMaximumViewport(viewport);
        view.chartView.setCurrentViewport(viewport);
        if (view.tvCalendar != null) {
            view.tvCalendar.setText(AppDateUtils.formatDateRange(model.dateFrom, model.dateTo));
        }
        if (view.tvWeight != null) {
            view.tvWeight.setText(AppUtils.formatDecimal1(weight));
        }
    }
}
