/*
 * Gson-mapped description of one exercise slot in a day: the exercise id, its day, its position, a
 * repetition unit paired with a count, and the rest time after it. There is no explicit
 * constructor, so Gson uses the implicit default one.
 */
package com.solmerex.women.homeworkout.database.entity;

import com.google.gson.annotations.SerializedName;

public class ExerciseInDay {

  @SerializedName("id")
  public String id;

  @SerializedName("day_id")
  public String dayId;

  /**
   * Maps the JSON key index, not exercise_index, even though toString prints the latter.
   */
  @SerializedName("index")
  public int exerciseIndex;

  @SerializedName("rep_unit")
  public String repUnit;

  /**
   * Meaningful only together with repUnit, which names what this count measures.
   */
  @SerializedName("rep_value")
  public int repValue;

  @SerializedName("rest_time")
  public int restTime;

  @Override
  public String toString() {
    return "exercise_in_day"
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
