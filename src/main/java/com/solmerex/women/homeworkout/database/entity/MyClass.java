/*
 * Serializable per-user state for one class, keyed by the class id: completion, join and download
 * flags, a short completion date and long join and last-active times. These JSON keys match the
 * user fields of ClassDetail. isStatusUpdate carries no annotation and is local state that neither
 * constructor sets.
 */
package com.solmerex.women.homeworkout.database.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class MyClass implements Serializable {

    @SerializedName("id") public String id;

    @SerializedName("is_complete") public boolean isComplete;

    @SerializedName("is_joined") public boolean isJoined;

    @SerializedName("download_complete") public boolean downloadComplete;

    /**
     * Held as an int date key rather than a timestamp, unlike the two long time fields below.
     */
    @SerializedName("short_date_complete") public int shortDateComplete;

    @SerializedName("joined_time") public long joinedTime;

    @SerializedName("last_active_time") public long lastActiveTime;

    /**
     * Starts false and is read only from a key spelled isStatusUpdate, so server data normally
     * leaves it untouched.
     */
    public boolean isStatusUpdate;

    public MyClass() {
    }

    /**
     * Sets every annotated field in declaration order; isStatusUpdate keeps its false default.
     */
    public MyClass(
            String id,
            boolean isComplete,
            boolean isJoined,
            boolean downloadComplete,
            int shortDateComplete,
            long joinedTime,
            long lastActiveTime
    ) {
        this.id = id;
        this.isComplete = isComplete;
        this.isJoined = isJoined;
        this.downloadComplete = downloadComplete;
        this.shortDateComplete = shortDateComplete;
        this.joinedTime = joinedTime;
        this.lastActiveTime = lastActiveTime;
    }

    /**
     * Debug string of all fields, unquoted except the id.
     */
    @Override public String toString() {
        return "MyClass{"
                + "id='"
                + id
                + '\''
                + ", isComplete="
                + isComplete
                + ", isJoined="
                + isJoined
                + ", downloadComplete="
                + downloadComplete
                + ", shortDateComplete="
                + shortDateComplete
                + ", joinedTime="
                + joinedTime
                + ", lastActiveTime="
                + lastActiveTime
                + ", isStatusUpdate="
                + isStatusUpdate
                + '}';
    }
}
