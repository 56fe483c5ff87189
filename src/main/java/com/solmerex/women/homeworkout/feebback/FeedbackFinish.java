/*
 * Feedback sent when a day is finished; it adds a difficulty level, which Gson names diff_level,
 * to the shared feedback fields.
 */
package com.solmerex.women.homeworkout.feebback;

import com.google.gson.annotations.SerializedName;

public class FeedbackFinish extends FeedbackModel {
    @SerializedName("diff_level")
    private int diffLevel;

    public FeedbackFinish(String userName, String classId, int dayIndex, int diffLevel) {
        super(userName, classId, dayIndex);
        this.diffLevel = diffLevel;
    }
}
