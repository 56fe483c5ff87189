/*
 * Gson-mapped, Serializable summary of a workout class as it appears inside a WorkoutGroup's
 * classes list, holding catalog totals, rating data, download URL and sort priority. Four
 * constructors fill different subsets of fields, and anything a constructor does not take keeps
 * its Java default of null, 0 or false. isMyClass is the one field without a JSON key annotation,
 * so it is set by code rather than by the server payload.
 */
package com.solmerex.women.homeworkout.database.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ClassOverall implements Serializable {
  @SerializedName("id") public String id;

  @SerializedName("workout_id") public String workoutId;

  @SerializedName("name") public String name;

  @SerializedName("level") public int level;

  @SerializedName("total_day") public int totalDay;

  @SerializedName("total_exercise") public int totalExercice;

  @SerializedName("total_time") public int totalTime;

  @SerializedName("complete_type") public int completeType;

  @SerializedName("member_joined") public int memberJoined;

  @SerializedName("avg_rating") public String avgRating;

  @SerializedName("total_rating") public int totalRating;

  @SerializedName("download_url") public String downloadUrl;

  @SerializedName("priority") public int priority;

  public boolean isMyClass;

  @SerializedName("is_premium") public boolean isPremium;

  public ClassOverall() { }

  /**
   * Leaves downloadUrl null and priority, isMyClass and isPremium at 0 or false; note the
   * parameter order here is totalDay, totalExercice, totalTime.
   */
  public ClassOverall(
      String id,
      String workoutId,
      String name,
      int level,
      int totalDay,
      int totalExercice,
      int totalTime,
      int completeType,
      int memberJoined,
      String avgRating,
      int totalRating
  ) {
    this.id = id;
    this.workoutId = workoutId;
    this.name = name;
    this.level = level;
    this.totalDay = totalDay;
    this.totalExercice = totalExercice;
    this.totalTime = totalTime;
    this.completeType = completeType;
    this.memberJoined = memberJoined;
    this.avgRating = avgRating;
    this.totalRating = totalRating;
  }

  /**
   * Same order as the 11-argument constructor, then also sets isMyClass and isPremium; downloadUrl
   * and priority still keep their defaults.
   */
  public ClassOverall(
      String id,
      String workoutId,
      String name,
      int level,
      int totalDay,
      int totalExercice,
      int totalTime,
      int completeType,
      int memberJoined,
      String avgRating,
      int totalRating,
      boolean isMyClass,
      boolean isPremium
  ) {
    this.id = id;
    this.workoutId = workoutId;
    this.name = name;
    this.level = level;
    this.totalDay = totalDay;
    this.totalExercice = totalExercice;
    this.totalTime = totalTime;
    this.completeType = completeType;
    this.memberJoined = memberJoined;
    this.avgRating = avgRating;
    this.totalRating = totalRating;
    this.isMyClass = isMyClass;
    this.isPremium = isPremium;
  }

  /**
   * Parameter order differs from the constructors above: totalExercice, totalTime, then totalDay,
   * so a call such as (id, wid, name, 1, 10, 600, 30) gives 10 exercises, time 600 and 30 days.
   * completeType, memberJoined, avgRating and totalRating keep their defaults.
   */
  public ClassOverall(
      String id,
      String workoutId,
      String name,
      int level,
      int totalExercice,
      int totalTime,
      int totalDay
  ) {
    this.id = id;
    this.workoutId = workoutId;
    this.name = name;
    this.level = level;
    this.totalExercice = totalExercice;
    this.totalTime = totalTime;
    this.totalDay = totalDay;
  }

  /**
   * Extends the 7-argument order with avgRating and memberJoined at the end; completeType and
   * totalRating stay 0.
   */
  public ClassOverall(
          String id,
          String workoutId,
          String name,
          int level,
          int totalExercice,
          int totalTime,
          int totalDay, String avgRating, int memberJoined) {
    this.id = id;
    this.workoutId = workoutId;
    this.name = name;
    this.level = level;
    this.totalExercice = totalExercice;
    this.totalTime = totalTime;
    this.totalDay = totalDay;
    this.avgRating = avgRating;
    this.memberJoined = memberJoined;
  }

  /**
   * Builds a debug string with string fields in single quotes and numbers and booleans bare,
   * covering fields through isMyClass; isPremium does not appear in it.
   */
  @Override public String toString() {
    return "ClassOverall{"
        + "id='"
        + id
        + '\''
        + ", workoutId='"
        + workoutId
        + '\''
        + ", name='"
        + name
        + '\''
        + ", level="
        + level
        + ", totalDay="
        + totalDay
        + ", totalExercice="
        + totalExercice
        + ", totalTime="
        + totalTime
        + ", completeType="
        + completeType
        + ", memberJoined="
        + memberJoined
        + ", avgRating='"
        + avgRating
        + '\''
        + ", totalRating="
        + totalRating
        + ", downloadUrl='"
        + downloadUrl
        + '\''
        + ", priority="
        + priority
        + ", isMyClass="
        + isMyClass
        + '}';
  }
}
