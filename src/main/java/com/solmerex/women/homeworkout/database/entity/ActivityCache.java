/*
 * Gson-mapped record of one activity entry: a user id and class id tied to a day index, an integer
 * type, a long timestamp and an achievement index, all public fields filled by reflection through
 * the no-argument constructor.
 */
package com.solmerex.women.homeworkout.database.entity;

import com.google.gson.annotations.SerializedName;

public class ActivityCache {
  @SerializedName("id") public int id;
  @SerializedName("user_id") public String userId;
  @SerializedName("class_id") public String classId;
  @SerializedName("day_index") public int dayIndex;
  @SerializedName("type") public int type;
  @SerializedName("date") public long date;
  @SerializedName("achievement_index") public int achievementIndex;

  public ActivityCache() {
  }
}
