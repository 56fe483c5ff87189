/*
 * Plain data holder that Gson maps to and from JSON for activity sync: the user and class ids, a
 * long date, an integer type and a nested ActivityDataModel under the key data.
 */
package com.solmerex.women.homeworkout.activity;

import com.google.gson.annotations.SerializedName;

public class SyncDataActivityModel {

    @SerializedName("user_id")
    public String userId;

    @SerializedName("class_id")
    public String classId;

    @SerializedName("date")
    public long date;
    @SerializedName("type")
    public int type;

    @SerializedName("data")
    public ActivityDataModel dataModel;

    public SyncDataActivityModel() {}

    public SyncDataActivityModel(String userId, String classId, long date, int type, ActivityDataModel dataModel) {
        this.userId = userId;
        this.classId = classId;
        this.date = date;
        this.type = type;
        this.dataModel = dataModel;
    }
}
