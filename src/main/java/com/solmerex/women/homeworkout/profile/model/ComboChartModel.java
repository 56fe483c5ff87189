package com.solmerex.women.homeworkout.profile.model;

import java.util.Date;
import java.util.List;

import unnamed.ChartAxisValue;
import unnamed.ComboChartData;

/**
 * Plain field holder with a single axis list and no toString override.
 */
public class ComboChartModel {
    public ComboChartData chartData;
    public List<ChartAxisValue> axisValues;
    public Date dateFrom;
    public Date dateTo;
    public float maxValue;
}
