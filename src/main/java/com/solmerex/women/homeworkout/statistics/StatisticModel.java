/*
 * Carries one set of workout statistics (total time, exercise count, calories and completion
 * date), filled in through the constructor and printed by toString.
 */
package com.solmerex.women.homeworkout.statistics;

import java.util.Date;

public class StatisticModel {

    public long totalTime = 0;
    public int totalExercise = 0;
    public double totalCalories = 0;
    public Date timeCompleted;
    /**
     * Not set by the constructor, so it stays 0 until assigned elsewhere. toString also leaves it
     * out.
     */
    public int shortDate;

    public StatisticModel(long totalTime, int totalExercise, double totalCalories, Date timeCompleted) {
        this.totalTime = totalTime;
        this.totalExercise = totalExercise;
        this.totalCalories = totalCalories;
        this.timeCompleted = timeCompleted;
    }

    @Override
    public String toString() {
        return "StatisticModel{" +
                "totalTime=" + totalTime +
                ", totalEx=" + totalExercise +
                ", totalCalories=" + totalCalories +
                ", timeCompleted=" + timeCompleted +
                '}';
    }
}
