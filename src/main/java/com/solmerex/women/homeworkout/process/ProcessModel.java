/*
 * One group in the process list: an int week title, whether that group is expanded, and the
 * WorkoutClassDay entries that belong to it.
 */
package com.solmerex.women.homeworkout.process;

import com.solmerex.women.homeworkout.database.entity.WorkoutClassDay;

import java.util.List;

public class ProcessModel {

    public int weekTitle;

    public boolean isExpanded;

    public List<WorkoutClassDay> listWorkoutClassDay;

    public ProcessModel() {
    }

    public ProcessModel(int weekTitle, boolean isExpanded, List<WorkoutClassDay> listWorkoutClassDay) {
        this.weekTitle = weekTitle;
        this.isExpanded = isExpanded;
        this.listWorkoutClassDay = listWorkoutClassDay;
    }
}
