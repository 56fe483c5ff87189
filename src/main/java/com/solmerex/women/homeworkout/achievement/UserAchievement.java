/*
 * Achievement entry that Gson can read and write, using the snake_case keys given in the
 * annotations. It stands either for a section title, flagged by title, or for a real achievement
 * with completion state, an icon index, levels, class data and totals. Through the no-arg
 * constructor, keys missing from the JSON keep the field defaults, such as an empty name and an
 * empty level list.
 */
package com.solmerex.women.homeworkout.achievement;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

import unnamed.StringUtils;

public class UserAchievement {
    @SerializedName("is_title")
    private boolean title;

    @SerializedName("ach_name")
    private String achName = "";

    @SerializedName("type_achievement")
    private TypeAch typeAchievement;

    @SerializedName("is_complete")
    private boolean isComplete;

    @SerializedName("time_complete")
    private long timeComplete;

    @SerializedName("achievement_index")
    private int achievementIndex = 0;

    /**
     * Its size drives the badge in the achievement list: 2 gives x2, 3 gives x3.
     */
    @SerializedName("list_level")
    private List<Integer> listLevel = new ArrayList<>();

    @SerializedName("class_id")
    private String classId;

    @SerializedName("class_name")
    private String className = "";

    // tổng số bài tập đã tập
    @SerializedName("total_exercise")
    private int totalExercise;

    @SerializedName("total_calories")
    private double totalCalories;

    // tổng thời gian đã tập
    @SerializedName("total_time")
    private int totalTime;

    public UserAchievement() {

    }

    /**
     * For title rows, which need only the flag and the text.
     */
    public UserAchievement(boolean title, String achName) {
        this.title = title;
        this.achName = achName;
    }

    /**
     * For achievement rows. Completion, times and totals stay at their defaults until the setters
     * are called.
     */
    public UserAchievement(boolean title, String achName, TypeAch typeAch, String classId, int achievementIndex) {
        this.title = title;
        this.achName = achName;
        this.typeAchievement = typeAch;
        this.classId = classId;
        this.achievementIndex = achievementIndex;
    }

    public boolean isTitle() {
        return title;
    }


    public int getTotalTime() {
        return totalTime;
    }

    public void setTotalTime(int totalTime) {
        this.totalTime =  totalTime;
    }

    public void setTotalCalories(double totalCalories) {
        this.totalCalories = totalCalories;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public double getTotalCalories() {
        return totalCalories;
    }

    public int getTotalExercise() {
        return totalExercise;
    }

    public void setTotalExercise(int totalExercise) {
        this.totalExercise = totalExercise;
    }

    public String getAchName() {
        return achName;
    }

    public TypeAch getTypeAchievement() {
        return typeAchievement;
    }

    public boolean isComplete() {
        return isComplete;
    }

    public long getTimeComplete() {
        return timeComplete;
    }

    public int getAchievementIndex() {
        return achievementIndex;
    }

    /**
     * Returns the stored list itself, not a copy, so changes to it change this entry.
     */
    public List<Integer> getListLevel() {
        return listLevel;
    }

    public String getClassId() {
        return classId;
    }

    public String getClassName() {
        return className;
    }

    public void setComplete(boolean complete) {
        isComplete = complete;
    }

    public void setTimeComplete(long timeComplete) {
        this.timeComplete = timeComplete;
    }

    /**
     * Stores the reference given, which may be null; the achievement adapter treats null as having
     * no badge.
     */
    public void setListLevel(List<Integer> listLevel) {
        this.listLevel = listLevel;
    }

    /**
     * Lists every field in declaration order, with the string fields in single quotes.
     */
    @Override
    public String toString() {
        StringBuilder builder = StringUtils.newStringBuilder("UserAchievement{title=");
        builder.append(title);
        builder.append(", achName='");
        StringUtils.appendQuotedValue(builder, achName, '\'', ", typeAchievement=");
        builder.append(typeAchievement);
        builder.append(", isComplete=");
        builder.append(isComplete);
        builder.append(", timeComplete=");
        builder.append(timeComplete);
        builder.append(", achievementIndex=");
        builder.append(achievementIndex);
        builder.append(", listLevel=");
        builder.append(listLevel);
        builder.append(", classId='");
        StringUtils.appendQuotedValue(builder, classId, '\'', ", className='");
        StringUtils.appendQuotedValue(builder, className, '\'', ", totalExercise=");
        return builder.append(totalExercise).append(", totalCalories=").append(totalCalories)
                .append(", totalTime=").append(totalTime).append('}').toString();
    }
}
