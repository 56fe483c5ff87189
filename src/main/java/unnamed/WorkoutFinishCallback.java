/*
 * Runs when a workout video finishes: it releases the players, saves session progress and replaces
 * the player activity with a result screen. With isClassResult set it opens ResultClassActivity
 * with only the class id; otherwise it opens ResultTodayActivity with the day id, day index and
 * class id. Either way, the start time, current time and calories are added only when Google Fit
 * is not connected. Without a workoutDay nothing is saved and the activity just finishes.
 */
package unnamed;

import android.content.Intent;

import com.solmerex.women.homeworkout.result.ResultClassActivity;
import com.solmerex.women.homeworkout.result.ResultTodayActivity;
import com.solmerex.women.homeworkout.video.VideoPlayerActivity;

public final class WorkoutFinishCallback implements FinishCallback {
    public final VideoPlayerActivity activity;
    public final boolean isClassResult;

    @Override
    public final void onComplete() {
        VideoPlayerActivity videoPlayerActivity = activity;
        // Without a workoutDay there are no ids to pass, so the activity closes without a result
        // screen.
        if (videoPlayerActivity.workoutDay == null) {
            videoPlayerActivity.finish();
            return;
        }
        // Release and save both run before either result screen is started.
        videoPlayerActivity.releasePlayers();
        videoPlayerActivity.saveSessionProgress();
        if (isClassResult) {
            Intent intent = new Intent(videoPlayerActivity, ResultClassActivity.class);
            intent.putExtra("intent_workout_class_id", videoPlayerActivity.workoutDay.classId);
            if (!videoPlayerActivity.isGoogleFitConnected) {
                // The extra keys are plain strings, so renaming one here breaks any reader that
                // still uses the old key.
                intent.putExtra("intent_time_start_google_fit", videoPlayerActivity.workoutStartTime);
                // The end time is read here, when the workout completes.
                intent.putExtra("intent_time_end_google_fit", System.currentTimeMillis());
                intent.putExtra("intent_calorise_google_fit", videoPlayerActivity.calories);
            }
            videoPlayerActivity.startActivity(intent);
            videoPlayerActivity.finish();
        } else {
            Intent intent = new Intent(videoPlayerActivity, ResultTodayActivity.class);
            intent.putExtra("intent_class_day_id", videoPlayerActivity.workoutDay.id);
            intent.putExtra("intent_workout_class_day_index", videoPlayerActivity.workoutDay.dayIndex);
            intent.putExtra("intent_workout_class_id", videoPlayerActivity.workoutDay.classId);
            intent.putExtra("intent_workout_class_id", videoPlayerActivity.workoutDay.classId);
            if (!videoPlayerActivity.isGoogleFitConnected) {
                intent.putExtra("intent_time_start_google_fit", videoPlayerActivity.workoutStartTime);
                intent.putExtra("intent_time_end_google_fit", System.currentTimeMillis());
                intent.putExtra("intent_calorise_google_fit", videoPlayerActivity.calories);
            }
            videoPlayerActivity.startActivity(intent);
            videoPlayerActivity.finish();
        }
    }

    public WorkoutFinishCallback(VideoPlayerActivity videoPlayerActivity, boolean isClassResult) {
        this.activity = videoPlayerActivity;
        this.isClassResult = isClassResult;
    }
}
