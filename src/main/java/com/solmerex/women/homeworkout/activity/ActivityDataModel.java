/*
 * Gson payload attached to an activity entry; the adapter reads achievementIndex only for
 * achievement entries, where type is 2.
 */
package com.solmerex.women.homeworkout.activity;

import com.google.gson.annotations.SerializedName;

public class ActivityDataModel {
    @SerializedName("achievement_index")
    public int achievementIndex;
    @SerializedName("day_index")
    public int dayIndex;
}
