/*
 * Plain data for one row of a day's exercise list: group fields, the exercise's rep, rest, timing
 * and MET values, and a completion flag.
 */
package com.solmerex.women.homeworkout.exercise.exerciseinday;

public class ExerciseInDayModel {
    public boolean titleGroup;
    public String groupName;
    public int groupIndex;
    public int totalExercise;

    public String idMovement = "";
    public String dayId = "";
    public int exerciseIndex = 0;
    public String repUnit = "";
    public int repValue = 0;
    public int restTime = 0;
    public String nameMovement = "";
    public double metMovement = 0;
    public int timePerRep = 0;
    public boolean isComplete;

}
