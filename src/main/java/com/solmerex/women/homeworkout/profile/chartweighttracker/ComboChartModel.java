/*
 * Holds the data for a weight-tracker line chart: separate X and Y axis value lists, the dates it
 * covers and a maximum value, and it formats them as text for logging.
 */
package com.solmerex.women.homeworkout.profile.chartweighttracker;

import java.util.Date;
import java.util.List;

import lecho.lib.hellocharts.model.AxisValue;
import lecho.lib.hellocharts.model.LineChartData;
import unnamed.StringUtils;

public class ComboChartModel {
    public LineChartData chartData;
    public List<AxisValue> axisXValues;
    public List<AxisValue> axisYValues;
    public Date dateFrom;
    public Date dateTo;
    public float maxValue;

    /**
     * The X list is printed under the label axisValues. The Y list is not included in the output.
     */
    @Override
    public String toString() {
        StringBuilder builder = StringUtils.newStringBuilder("ComboChartModel{chartData=");
        builder.append(this.chartData);
        builder.append(", axisValues=");
        builder.append(this.axisXValues);
        builder.append(", dateFrom=");
        builder.append(this.dateFrom);
        builder.append(", dateTo=");
        builder.append(this.dateTo);
        builder.append(", maxValue=");
        builder.append(this.maxValue);
        builder.append('}');
        return builder.toString();
    }
}
