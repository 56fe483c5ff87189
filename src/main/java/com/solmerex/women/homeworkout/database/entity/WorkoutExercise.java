/*
 * Gson-mapped exercise definition: its id, name, a double met value and an int time per
 * repetition, with no logic beyond a debug string.
 */
package com.solmerex.women.homeworkout.database.entity;

import com.google.gson.annotations.SerializedName;

public class WorkoutExercise {

  @SerializedName("id")
  public String id;

  @SerializedName("name")
  public String name;

  @SerializedName("met")
  public double met;

  /**
   * Integer only, so any fractional value in JSON causes Gson to throw on parsing.
   */
  @SerializedName("time_per_rep")
  public int timePerRep;

  @Override
  public String toString() {
    return "workout_exercise"
            + "{"
            + ", id="
            + id
            + ", name='"
            + name
            + '\''
            + ", met='"
            + met
            + '\''
            + ", time_per_rep='"
            + timePerRep
            + '\''
            + '}';
  }
}
