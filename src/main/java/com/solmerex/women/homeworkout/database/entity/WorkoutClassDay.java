/*
 * Gson-mapped, Serializable day within a class: its ids, position, exercise and time totals, a
 * progress counter, a completion date key and a relax-day flag. The nested exercises array is
 * deserialized into ExerciseInDayNew objects. isStatusUpdate is unannotated local state.
 */
package com.solmerex.women.homeworkout.database.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class WorkoutClassDay implements Serializable {

  @SerializedName("id") public String id;

  @SerializedName("class_id") public String classId;

  @SerializedName("workout_id") public String workoutId;

  @SerializedName("day_index") public int dayIndex;

  @SerializedName("total_exercise") public int totalExercise;

  @SerializedName("total_time") public int totalTime;

  /**
   * Stays 0 when the key is absent, so a payload without it reads as no progress.
   */
  @SerializedName("current_exercise") public int currentExercise;

  @SerializedName("short_date_complete") public int shortDateComplete;

  /**
   * Remains null, not empty, when the exercises key is missing, so callers must null-check before
   * iterating; on relax days the list may be absent.
   */
  @SerializedName("exercises") public List<ExerciseInDayNew> listWorkExerciseDayNew;

  /**
   * Read only from a key spelled isStatusUpdate, so it is normally false after parsing.
   */
  public boolean isStatusUpdate;

  @SerializedName("is_relax_day") public boolean isRelaxDay;

  public WorkoutClassDay() {
  }

  /**
   * Omits the exercises list, so logging a day never prints its nested entries.
   */
  @Override public String toString() {
    return "workout_class_day"
        + "{"
        + ", id="
        + id
        + ", class_id="
        + classId
        + ", workout_id='"
        + workoutId
        + '\''
        + ", day_index='"
        + dayIndex
        + '\''
        + ", total_exercise='"
        + totalExercise
        + '\''
        + ", total_time='"
        + totalTime
        + '\''
        + ", current_exercise='"
        + currentExercise
        + '\''
        + ", short_date_complete='"
        + shortDateComplete
        + '\''
        + ", is_status_update='"
        + isStatusUpdate
        + '\''
        + ", is_relax_day='"
        + isRelaxDay
        + '\''
        + '}';
  }
}
