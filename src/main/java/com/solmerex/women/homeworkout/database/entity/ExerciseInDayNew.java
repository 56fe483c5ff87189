/*
 * Same slot description as ExerciseInDay with the same keys, plus a group index taken from
 * group_index. It is the element type of WorkoutClassDay's exercises list, and toString prints the
 * Java field names rather than the JSON keys.
 */
package com.solmerex.women.homeworkout.database.entity;

import com.google.gson.annotations.SerializedName;

public class ExerciseInDayNew {

  @SerializedName("id")
  public String id;

  @SerializedName("day_id")
  public String dayId;

  @SerializedName("index")
  public int exerciseIndex;

  @SerializedName("rep_unit")
  public String repUnit;

  @SerializedName("rep_value")
  public int repValue;

  @SerializedName("rest_time")
  public int restTime;

  /**
   * Stays 0 when the payload omits group_index, which is indistinguishable from an explicit group
   * 0.
   */
  @SerializedName("group_index")
  public int groupIndex;

  @Override
  public String toString() {
    return "ExerciseInDayNew{" +
            "id='" + id + '\'' +
            ", dayId='" + dayId + '\'' +
            ", exerciseIndex=" + exerciseIndex +
            ", repUnit='" + repUnit + '\'' +
            ", repValue=" + repValue +
            ", restTime=" + restTime +
            ", groupIndex=" + groupIndex +
            '}';
  }
}
