/*
 * Holds one home section as read by Gson. The title_id, workout_classes, title_value and priority
 * JSON keys map onto the fields. GroupDiscoverHomeAdapter uses idType to pick the header and "see
 * all" state, and workoutClasses to fill the section's horizontal list. Keys absent from the JSON
 * leave their fields at null or 0.
 */
package com.solmerex.women.homeworkout.home;

import com.google.gson.annotations.SerializedName;
import com.solmerex.women.homeworkout.database.entity.ClassOverall;

import java.util.List;

public class GroupDiscoverHomeModel {
    @SerializedName("title_id")
    private String idType;
    @SerializedName("workout_classes")
    private List<ClassOverall> workoutClasses;
    @SerializedName("title_value")
    private String titleValue;
    @SerializedName("priority")
    private int priority;
    /**
     * Has no SerializedName, so Gson maps it under the key "classOverall". toString leaves it out.
     */
    private ClassOverall classOverall;

    /**
     * Gson can build instances through this constructor and then set only the keys present.
     */
    public GroupDiscoverHomeModel() {
    }

    public GroupDiscoverHomeModel(String idType, String titleValue, int priority, List<ClassOverall> workoutClasses) {
        this.idType = idType;
        // The list is stored as passed, so later changes by the caller show through here.
        this.workoutClasses = workoutClasses;
        this.titleValue = titleValue;
        this.priority = priority;
    }

    public ClassOverall getClassOverall() {
        return classOverall;
    }

    public String getIdType() {
        return idType;
    }

    public int getPriority() {
        return priority;
    }

    public String getTitleValue() {
        return titleValue;
    }

    public List<ClassOverall> getWorkoutClasses() {
        return workoutClasses;
    }

    public void setClassOverall(ClassOverall classOverall) {
        this.classOverall = classOverall;
    }

    public void setIdType(String idType) {
        this.idType = idType;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public void setTitleValue(String titleValue) {
        this.titleValue = titleValue;
    }

    public void setWorkoutClasses(List<ClassOverall> workoutClasses) {
        this.workoutClasses = workoutClasses;
    }

    @Override
    public String toString() {
        // For idType "title_popular", titleValue "Popular", priority 2 and a null list, this
        // yields Workout{, idType='title_popular', titleValue='Popular', priority='2',
        // workout_classes='null'}.
        final StringBuilder sb = new StringBuilder("Workout{");
        sb.append(", idType='").append(idType).append('\'');
        sb.append(", titleValue='").append(titleValue).append('\'');
        sb.append(", priority='").append(priority).append('\'');
        sb.append(", workout_classes='").append(workoutClasses).append('\'');

        sb.append('}');
        return sb.toString();
    }
}
