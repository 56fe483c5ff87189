/*
 * Holds one prepared chart for the statistics screen: combo chart data, x and y axis labels, the
 * highest column that drawChart uses for the viewport top, and the total, average and best values
 * shown beside the chart.
 */
package com.solmerex.women.homeworkout.statistics;

import java.util.List;

import lecho.lib.hellocharts.model.AxisValue;
import lecho.lib.hellocharts.model.ComboLineColumnChartData;

public class ChartModel {
    public float dailyAverage = 0f;
    public List<AxisValue> axisYValues;
    public List<AxisValue> axisXValues;
    public ComboLineColumnChartData chartData;
    public float highestColumn = 0f;
    public float total = 0;
    public float average = 0f;
    public float bestDay = 0f;
    public List<StatisticModel> statisticModelList;
}
