/*
 * Gson-mapped record of one completed exercise within a day: which exercise and day, its position,
 * when it finished, its short date key, the total time and the calorie figure. The no-argument
 * constructor serves Gson, and the 7-argument constructor serves code that creates a fresh entry.
 * isStatusUpdate has no JSON key and is local state only.
 */
package com.solmerex.women.homeworkout.database.entity;

import com.google.gson.annotations.SerializedName;

public class ExerciseHistory {

  @SerializedName("id")
  public int id;

  @SerializedName("exercise_id")
  public String exerciseId;

  @SerializedName("day_id")
  public String dayId;

  @SerializedName("index")
  public int exerciseIndex;

  @SerializedName("complete_time")
  public long completeTime;

  @SerializedName("short_date")
  public int shortDate;

  @SerializedName("total_time")
  public int totalTime;

  /**
   * The JSON key is spelled calorises, matching the field; renaming either side breaks the
   * mapping.
   */
  @SerializedName("calorises")
  public double calorises;

  /**
   * Unannotated, so it is read only from a key spelled isStatusUpdate; it starts false.
   */
  public boolean isStatusUpdate;

  /**
   * Defaults to true through the field initializer, which runs in both constructors, so Gson
   * leaves it true when the is_complete key is absent.
   */
  @SerializedName("is_complete")
  public boolean isComplete = true;

  public ExerciseHistory() {
  }

  /**
   * Does not set id, which stays 0, and leaves isStatusUpdate false and isComplete true.
   */
  public ExerciseHistory(
      String exerciseId,
      String dayId,
      int exerciseIndex,
      long completeTime,
      int shortDate,
      int totalTime,
      double calorises
  ) {
    this.exerciseId = exerciseId;
    this.dayId = dayId;
    this.exerciseIndex = exerciseIndex;
    this.completeTime = completeTime;
    this.shortDate = shortDate;
    this.totalTime = totalTime;
    this.calorises = calorises;
  }

  /**
   * Debug string labelled workout_exercise_day that lists every field, including the local
   * isStatusUpdate flag.
   */
  @Override public String toString() {
    return "workout_exercise_day{"
        + ", id="
        + id
        + ", exercise_id="
        + exerciseId
        + ", day_id='"
        + dayId
        + '\''
        + ", exerciseIndex='"
        + exerciseIndex
        + '\''
        + ", complete_time='"
        + completeTime
        + '\''
        + ", short_date='"
        + shortDate
        + '\''
        + ", total_time='"
        + totalTime
        + '\''
        + ", calorises='"
        + calorises
        + '\''
        + ", is_status_update='"
        + isStatusUpdate
        + '\''
        + ", is_complete='"
        + isComplete
        + '\''
        + '}';
  }
}
