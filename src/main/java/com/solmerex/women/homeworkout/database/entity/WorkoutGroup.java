/*
 * Gson-mapped group of workout classes: group id and name, its own priority, a class id with a
 * class priority, and the nested classes array parsed into ClassOverall objects. toString prints
 * the scalar fields only.
 */
package com.solmerex.women.homeworkout.database.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class WorkoutGroup {

  @SerializedName("workout_id")
  public String workoutId;

  /**
   * The Java name differs from its key group_name; Gson binds the two through the annotation.
   */
  @SerializedName("group_name")
  public String workoutName;

  @SerializedName("priority")
  public int priority;

  @SerializedName("class_id")
  public String classId;

  @SerializedName("class_priority")
  public int classPriority;

  /**
   * Null, not empty, when the payload has no classes key.
   */
  @SerializedName("classes")
  public List<ClassOverall> listClassOverall;

  @Override
  public String toString() {
    return "Workout"
        + "{"
        + ", workout_id='"
        + workoutId
        + '\''
        + ", group_name='"
        + workoutName
        + '\''
        + ", priority='"
        + priority
        + '\''
        + ", class_id='"
        + classId
        + '\''
        + ", class_priority='"
        + classPriority
        + '\''
        + '}';
  }
}
