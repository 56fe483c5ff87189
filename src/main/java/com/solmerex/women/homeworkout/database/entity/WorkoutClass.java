/*
 * Gson-mapped, Serializable workout class combining catalog data with per-user progress flags and
 * times. Two constructors cover the core fields, one optionally adding average rating and member
 * count; everything else keeps its default until Gson or code assigns it. Several keys match
 * ClassDetail and MyClass, but the two time fields here are int.
 */
package com.solmerex.women.homeworkout.database.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class WorkoutClass implements Serializable {
  @SerializedName("id")
  public String id;

  @SerializedName("workout_id")
  public String workoutId;

  @SerializedName("name")
  public String name;

  @SerializedName("level")
  public int level;

  /**
   * Populated only by Gson or direct assignment; neither constructor takes a priority.
   */
  @SerializedName("priority")
  public int priority;

  @SerializedName("total_exercise")
  public int totalExercice;

  @SerializedName("total_time")
  public int totalTime;

  @SerializedName("total_day")
  public int totalDay;

  @SerializedName("download_complete")
  public boolean downloadComplete;

  @SerializedName("is_complete")
  public boolean isComplete;

  @SerializedName("is_joined")
  public boolean isJoined;

  @SerializedName("complete_type")
  public int completeType;

  @SerializedName("member_joined")
  public int memberJoined;

  @SerializedName("avg_rating")
  public String avgRating;

  @SerializedName("total_rating")
  public int totalRating;

  @SerializedName("short_date_complete")
  public int shortDateComplete;

  /**
   * Declared int while ClassDetail and MyClass use long for this key; Gson throws a
   * JsonSyntaxException when the JSON number exceeds the int range.
   */
  @SerializedName("joined_time")
  public int joinedTime;

  /**
   * Same int range limit as joinedTime applies when parsing last_active_time.
   */
  @SerializedName("last_active_time")
  public int lastActiveTime;
  public WorkoutClass() {
  }

  /**
   * Parameter order is totalExercice, totalTime, totalDay. priority, completeType, memberJoined,
   * avgRating, totalRating and both time fields keep their defaults.
   */
  public WorkoutClass(
      String id,
      String workoutId,
      String name,
      int level,
      int totalExercice,
      int totalTime,
      int totalDay,
      boolean downloadComplete,
      boolean isComplete,
      boolean isJoined,
      int shortDateComplete
  ) {
    this.id = id;
    this.workoutId = workoutId;
    this.name = name;
    this.level = level;
    this.totalExercice = totalExercice;
    this.totalTime = totalTime;
    this.totalDay = totalDay;
    this.downloadComplete = downloadComplete;
    this.isComplete = isComplete;
    this.isJoined = isJoined;
    this.shortDateComplete = shortDateComplete;
  }

  /**
   * Same leading parameters as the 11-argument constructor plus avgRating and memberJoined;
   * assignment order inside does not matter because no field depends on another.
   */
  public WorkoutClass(
      String id,
      String workoutId,
      String name,
      int level,
      int totalExercice,
      int totalTime,
      int totalDay,
      boolean downloadComplete,
      boolean isComplete,
      boolean isJoined,
      int shortDateComplete,
      String avgRating,
      int memberJoined
  ) {
    this.avgRating = avgRating;
    this.memberJoined = memberJoined;
    this.id = id;
    this.workoutId = workoutId;
    this.name = name;
    this.level = level;
    this.totalExercice = totalExercice;
    this.totalTime = totalTime;
    this.totalDay = totalDay;
    this.downloadComplete = downloadComplete;
    this.isComplete = isComplete;
    this.isJoined = isJoined;
    this.shortDateComplete = shortDateComplete;
  }

  /**
   * Prints identity, totals and status fields using JSON-style names, leaving out rating, member
   * count and the two time fields.
   */
  @Override public String toString() {
    return "WorkoutClass{"
        + "id='"
        + id
        + '\''
        + ", workout_id='"
        + workoutId
        + '\''
        + ", name='"
        + name
        + '\''
        + ", level="
        + level
        + ", priority="
        + priority
        + ", total_exercise="
        + totalExercice
        + ", total_time="
        + totalTime
        + ", total_day="
        + totalDay
        + ", download_complete="
        + downloadComplete
        + ", is_complete="
        + isComplete
        + ", is_joined="
        + isJoined
        + ", complete_type="
        + completeType
        + ", short_date_complete="
        + shortDateComplete
        + '}';
  }
}
