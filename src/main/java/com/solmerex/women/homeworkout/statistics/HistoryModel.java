/*
 * Holds one workout history entry: class and exercise ids and names, whether the class was
 * completed, total time, exercise count, calories, completion time and an int shortDate. The full
 * constructor sets every field except type, which stays 0 until setType is called. toString prints
 * every field, type included.
 */
package com.solmerex.women.homeworkout.statistics;

import java.util.Date;

public class HistoryModel {

    public String classId;
    public String className;
    public boolean classComplete;
    public String exerciseId;
    public String exerciseName;
    public long totalTime = 0;
    public int totalExercise = 0;
    public double totalCalories = 0.0;
    public Date timeCompleted;
    public int shortDate;
    public int type;

    /**
     * Leaves every field at its default: nulls for the strings and date, false for the flag and
     * zeros for the numbers.
     */
    public HistoryModel() {
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * type is not a parameter, so it stays 0 until setType is called.
     */
    public HistoryModel(String classId, String className, boolean isClassComplete,
                        String exerciseId, String exerciseName,
                        long totalTime, int totalExercise, double totalCalories,
                        Date timeCompleted, int shortDate) {
        this.classId = classId;
        this.className = className;
        this.classComplete = isClassComplete;
        this.exerciseId = exerciseId;
        this.exerciseName = exerciseName;
        this.totalTime = totalTime;
        this.totalExercise = totalExercise;
        this.totalCalories = totalCalories;
        this.timeCompleted = timeCompleted;
        this.shortDate = shortDate;
    }

    @Override
    public String toString() {
        return "HistoryModel{" +
                "classId='" + classId + '\'' +
                ", className='" + className + '\'' +
                ", classComplete=" + classComplete +
                ", exerciseId='" + exerciseId + '\'' +
                ", exerciseName='" + exerciseName + '\'' +
                ", totalTime=" + totalTime +
                ", totalExercise=" + totalExercise +
                ", totalCalories=" + totalCalories +
                ", timeCompleted=" + timeCompleted +
                ", shortDate=" + shortDate +
                ", type=" + type +
                '}';
    }
}
