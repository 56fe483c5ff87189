/*
 * Gson-mapped exercise slot with the same keys and fields as ExerciseInDay, including index for
 * the position, but with an explicit no-argument constructor that Gson calls when building
 * instances.
 */
package com.solmerex.women.homeworkout.database.entity;

import com.google.gson.annotations.SerializedName;

public class WorkoutExerciseDay {

  @SerializedName("id")
  public String id;

  @SerializedName("day_id")
  public String dayId;

  /**
   * Bound to the key index; toString labels it exercise_index.
   */
  @SerializedName("index")
  public int exerciseIndex;

  @SerializedName("rep_unit")
  public String repUnit;

  @SerializedName("rep_value")
  public int repValue;

  @SerializedName("rest_time")
  public int restTime;

  public WorkoutExerciseDay() {
  }

  @Override
  public String toString() {
    return "workout_exercise_day"
        + "{"
        + ", id="
        + id
        + ", day_id='"
        + dayId
        + '\''
        + ", exercise_index='"
        + exerciseIndex
        + '\''
        + ", rep_unit='"
        + repUnit
        + '\''
        + ", rep_value='"
        + repValue
        + '\''
        + ", rest_time='"
        + restTime
        + '\''
        + '}';
  }
}
