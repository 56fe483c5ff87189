/*
 * Gson model for one entry in a class's activity feed: who did something, in which class, when,
 * and of what kind, with optional extra data. AdapterActitivy reads type to pick the row's look,
 * date for the time label, userName for the title, and dataModel for achievement details.
 */
package com.solmerex.women.homeworkout.activity;

import com.google.gson.annotations.SerializedName;

public class ActivityModel {
    @SerializedName("user_id")
    public String userId;
    @SerializedName("user_name")
    public String userName;
    @SerializedName("user_avatar")
    public String userAvatar;
    @SerializedName("class_id")
    public String classId;
    /**
     * Read by the adapter as epoch milliseconds, since it is subtracted from
     * System.currentTimeMillis().
     */
    @SerializedName("date")
    public long date;
    // 0 join, 1 daily goal, 2 achievement, 3 certificate
    @SerializedName("type")
    public int type;
    /**
     * Only read for achievement entries (type 2). When it is null there, the row shows no
     * achievement text.
     */
    @SerializedName("data")
    public ActivityDataModel dataModel;

    public ActivityModel() {
    }

    /**
     * userName and userAvatar stay null here. A null name is formatted into the row title as the
     * text "null".
     */
    public ActivityModel(String userId, String classId, long date, int type, ActivityDataModel dataModel) {
        this.userId = userId;
        this.classId = classId;
        this.date = date;
        this.type = type;
        this.dataModel = dataModel;
    }

    public ActivityModel(String userId, String userName, String userAvatar, String classId, long date, int type, ActivityDataModel dataModel) {
        this.userId = userId;
        this.userName = userName;
        this.userAvatar = userAvatar;
        this.classId = classId;
        this.date = date;
        this.type = type;
        this.dataModel = dataModel;
    }

    @Override
    public String toString() {
        return "ActivityModel{" +
                "userId='" + userId + '\'' +
                ", userName='" + userName + '\'' +
                ", userAvatar='" + userAvatar + '\'' +
                ", classId='" + classId + '\'' +
                ", date=" + date +
                ", type=" + type +
                ", dataModel=" + dataModel +
                '}';
    }
}
