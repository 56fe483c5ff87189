package unnamed;

import com.solmerex.women.homeworkout.video.VideoPlayerActivity;
import com.solmerex.women.homeworkout.video.VideoPlayerTtsCallback;

/**
 * Runs on the UI thread when the exercise announcement has been spoken: phase 2, the countdown
 * before the exercise (10 s on the get-ready screen, else 3-2-1-start).
 */
public class ExerciseAnnouncementRunnable implements Runnable {
    public final VideoPlayerTtsCallback callback;

    public ExerciseAnnouncementRunnable(VideoPlayerTtsCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        VideoPlayerActivity activity = callback.activity;
        // Only an announcement still running moves on; a pause or a skip has changed the phase.
        if (activity.phase != 1 || activity.isFinishing()) {
            return;
        }
        activity.phase = 2;
        activity.startCountdown(activity.isRest ? 10000 : 4000, false);
        activity.showPreCountdownView();
    }
}
