/*
 * Plain data holder for one plan row: the group it belongs to, the class's identity, level and
 * rating, its day, exercise and time totals, and the user's premium, joined, download and
 * completion flags.
 */
package com.solmerex.women.homeworkout.plan;

public class PlanModel {
    public String groupId;
    public String groupName;
    public int groupPriority;

    public String workoutId;
    public String classId;
    public String className;
    public String avgRating;
    public int classLevel;
    public int classPriority;

    public int shortDateComplete;
    public int totalDay;
    public int totalExercice;
    public int totalTime;
    public int memberJoined;
    public int completeType;

    public boolean isPremium;
    public boolean isJoined;
    public boolean downloadComplete;
    public boolean isComplete;
}
