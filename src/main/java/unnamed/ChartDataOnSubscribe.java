/*
 * Runs when subscribed, walking the list once to build columns, labels and the running maximum,
 * best value and sum. It then pads the top, builds the y axis through the presenter and emits one
 * ChartModel. A null list completes with no value.
 */
package unnamed;

import androidx.core.content.ContextCompat;

import com.solmerex.women.burnfat.homeworkout.R;
import com.solmerex.women.homeworkout.statistics.ChartModel;
import com.solmerex.women.homeworkout.statistics.StatisticModel;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.List;

import io.reactivex.MaybeEmitter;
import io.reactivex.MaybeOnSubscribe;
import lecho.lib.hellocharts.model.AxisValue;
import lecho.lib.hellocharts.model.Column;
import lecho.lib.hellocharts.model.ColumnChartData;
import lecho.lib.hellocharts.model.ComboLineColumnChartData;
import lecho.lib.hellocharts.model.Line;
import lecho.lib.hellocharts.model.LineChartData;
import lecho.lib.hellocharts.model.SubcolumnValue;

/**
 * Builds the calorie chart of a period from its filled statistics, one orange column per day (per
 * month for a year), with the x labels of the period (weekday, day of month or month), and its
 * total, average over the columns and best column.
 */
public final class ChartDataOnSubscribe implements MaybeOnSubscribe<ChartModel> {
    public final StatisticPresenter presenter;
    public final List<StatisticModel> statistics;
    public final int period;

    public ChartDataOnSubscribe(StatisticPresenter presenter, List<StatisticModel> statistics, int period) {
        this.presenter = presenter;
        this.statistics = statistics;
        this.period = period;
    }

    @Override
    public void subscribe(MaybeEmitter<ChartModel> emitter) {
        if (statistics == null) {
            emitter.onComplete();
            return;
        }
        // Period 1 uses weekday labels and 2 uses day labels; every other period, year included,
        // uses month labels.
        DateFormat labelFormat = period == 1 ? presenter.weekdayFormat
                : period == 2 ? presenter.dayFormat : presenter.monthFormat;
        int color = ContextCompat.getColor(presenter.context, R.color.app_orange);
        List<Column> columns = new ArrayList<>();
        List<AxisValue> axisXValues = new ArrayList<>();
        // The axis never scales below 6, as in the count and duration charts.
        float highest = 6;
        float total = 0;
        float bestDay = 0;
        for (int i = 0; i < statistics.size(); i++) {
            StatisticModel model = statistics.get(i);
            float calories = (float) model.totalCalories;
            List<SubcolumnValue> values = new ArrayList<>();
            values.add(new SubcolumnValue(calories, color));
            Column column = new Column(values);
            column.setHasLabels(false);
            // Values are hidden until a column is selected.
            column.setHasLabelsOnlyForSelected(true);
            columns.add(column);
            // Each x position i is labelled with the formatted completion time of the i-th entry.
            axisXValues.add(new AxisValue(i).setLabel(labelFormat.format(model.timeCompleted)));
            if (highest < calories) highest = calories;
            if (bestDay < calories) bestDay = calories;
            total += calories;
        }
        // Only the integer part of 10% is added: a highest value of 250 gives 275, 15.5 gives
        // 16.5, and the floor of 6 gives 6.
        float paddedHighest = highest + (int) (highest * 0.1);
        ChartModel chart = new ChartModel();
        // The line part is empty; the combo holds only the columns.
        chart.chartData = new ComboLineColumnChartData(new ColumnChartData(columns), new LineChartData(new ArrayList<Line>()));
        chart.axisXValues = axisXValues;
        chart.axisYValues = presenter.createYAxisValues(paddedHighest);
        chart.highestColumn = paddedHighest;
        chart.total = total;
        // The average is over every column, empty days included: totals of 300 across 7 days give
        // about 42.9. An empty list gives 0.
        chart.average = statistics.isEmpty() ? 0 : total / statistics.size();
        chart.dailyAverage = chart.average;
        chart.bestDay = bestDay;
        chart.statisticModelList = statistics;
        emitter.onSuccess(chart);
    }
}
