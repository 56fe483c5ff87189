/*
 * Serializable Gson data holder for one workout class, combining catalog facts (level, exercise,
 * day and time totals, rating figures, download URL, premium flag) with per-user progress such as
 * join, completion and download state and their times. Every field is public and mapped by its
 * annotation key, and the class has no logic of its own.
 */
package com.solmerex.women.homeworkout.database.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ClassDetail implements Serializable {

  @SerializedName("id") public String id;

  @SerializedName("workout_id") public String workoutId;

  @SerializedName("name") public String name;

  @SerializedName("level") public int level;

  /**
   * Gson binds this field through the key total_exercise, so the Java spelling can change without
   * affecting JSON parsing, though code that reads the field would need updating.
   */
  @SerializedName("total_exercise") public int totalExercice;

  @SerializedName("total_day") public int totalDay;

  @SerializedName("total_time") public int totalTime;

  @SerializedName("complete_type") public int completeType;

  @SerializedName("member_joined") public int memberJoined;

  /**
   * The average rating arrives as a JSON string rather than a number, so callers must parse it
   * before comparing or averaging.
   */
  @SerializedName("avg_rating") public String avgRating;

  @SerializedName("total_rating") public int totalRating;

  @SerializedName("download_complete") public boolean downloadComplete;

  @SerializedName("download_url") public String downloadUrl;

  @SerializedName("short_date_complete") public int shortDateComplete;

  @SerializedName("is_joined") public boolean isJoined;

  @SerializedName("is_complete") public boolean isComplete;

  @SerializedName("joined_time") public long joinedTime;

  /**
   * Both times here are long, whereas WorkoutClass declares the same JSON keys as int.
   */
  @SerializedName("last_active_time") public long lastActiveTime;
  @SerializedName("is_premium") public boolean isPremium;
}
