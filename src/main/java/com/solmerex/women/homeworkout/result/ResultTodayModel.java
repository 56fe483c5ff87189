/*
 * Holds result totals for exercise count, time and calories, and toString prints all three for
 * logging.
 */
package com.solmerex.women.homeworkout.result;

public class ResultTodayModel {
  public int totalExercise = 0;

  public int totalTime = 0;

  public double calorises;

  @Override
  public String toString() {
    return "ResultTodayModel{"
        + "totalExercise="
        + totalExercise
        + ", totalTime="
        + totalTime
        + ", calorises="
        + calorises
        + '}';
  }
}
