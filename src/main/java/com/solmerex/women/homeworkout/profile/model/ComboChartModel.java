/*
 * Holds a combined line-and-column chart's data, one axis value list, its date range and a maximum
 * value.
 */
package com.solmerex.women.homeworkout.profile.model;

import java.util.Date;
import java.util.List;

import lecho.lib.hellocharts.model.AxisValue;
import lecho.lib.hellocharts.model.ComboLineColumnChartData;

public class ComboChartModel {
    public ComboLineColumnChartData chartData;
    public List<AxisValue> axisValues;
    public Date dateFrom;
    public Date dateTo;
    public float maxValue;
}
