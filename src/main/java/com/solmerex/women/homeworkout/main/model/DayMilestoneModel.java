/*
 * Holds one day's workout totals (exercise count, calories burned and active time), each starting
 * at zero, so a day with nothing recorded reads as all zeros.
 */
package com.solmerex.women.homeworkout.main.model;

import unnamed.StringUtils;

public class DayMilestoneModel {
    public int totalExercise = 0;
    public double totalCalories = 0.0;
    public long totalTimeActive = 0;

    @Override
    public String toString() {
        // Builds a one-line text form that lists the three totals in declaration order.
        final StringBuilder builder = StringUtils.newStringBuilder("DayMilestoneModel{totalExercise=");
        builder.append(this.totalExercise);
        builder.append(", totalCalories=");
        builder.append(this.totalCalories);
        builder.append(", totalTimeActive=");
        builder.append(this.totalTimeActive);
        builder.append('}');
        return builder.toString();
    }
}
