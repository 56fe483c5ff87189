/*
 * Base feedback payload that Gson serialises with snake_case names: user, class, day index, app id
 * and app version. The constructor sets the first three, and the app fields are set afterwards
 * through chained setters.
 */
package com.solmerex.women.homeworkout.feebback;

import com.google.gson.annotations.SerializedName;

public class FeedbackModel {
    @SerializedName("user_name")
    private String userName;
    @SerializedName("class_id")
    private String classId;
    @SerializedName("day_index")
    private int dayIndex;
    @SerializedName("app_id")
    private String appId;
    @SerializedName("app_version")
    private int appVersion;

    /**
     * Leaves every field null or 0, for Gson or for callers that fill fields later.
     */
    public FeedbackModel() {}

    public FeedbackModel(String userName, String classId, int dayIndex) {
        this.userName = userName;
        this.classId = classId;
        this.dayIndex = dayIndex;
    }

    /**
     * Returns this for chaining; the declared type is FeedbackModel, so a chain started on a
     * subclass yields the base type.
     */
    public FeedbackModel setAppId(String appId) {
        this.appId = appId;
        return this;
    }

    public FeedbackModel setAppVersion(int appVersion) {
        this.appVersion = appVersion;
        return this;
    }
}
