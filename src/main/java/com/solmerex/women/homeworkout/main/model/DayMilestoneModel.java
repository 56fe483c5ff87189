package com.solmerex.women.homeworkout.main.model;

import unnamed.StringUtils;

/**
 * Running totals for a single day. Every field starts at zero, so a day with no activity reports
 * zeros.
 */
public class DayMilestoneModel {
    public int totalExercise = 0;
    public double totalCalories = 0.0;
    public long totalTimeActive = 0;

    @Override
    public String toString() {
        final StringBuilder stringUtils = StringUtils.newStringBuilder("DayMilestoneModel{totalExercise=");
        stringUtils.append(this.totalExercise);
        stringUtils.append(", totalCalories=");
        stringUtils.append(this.totalCalories);
        stringUtils.append(", totalTimeActive=");
        stringUtils.append(this.totalTimeActive);
        stringUtils.append('}');
        return stringUtils.toString();
    }
}
