/*
 * Feedback sent when a user quits a day. It records the exercise they stopped at, the quit time
 * and free text, alongside the shared fields.
 */
package com.solmerex.women.homeworkout.feebback;

import com.google.gson.annotations.SerializedName;

public class FeedbackQuit extends FeedbackModel {
    @SerializedName("exercise_id")
    private String exerciseId;
    @SerializedName("quit_time")
    private int quitTime;
    @SerializedName("feedback_content")
    private String feedbackContent;

    public FeedbackQuit(String userName, String classId, int dayIndex,
                        String exerciseId, int quitTime, String feedbackContent) {
        super(userName, classId, dayIndex);
        this.exerciseId = exerciseId;
        this.quitTime = quitTime;
        this.feedbackContent = feedbackContent;
    }
}
