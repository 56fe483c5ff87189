package unnamed;

import com.solmerex.women.homeworkout.video.VideoPlayerActivity;
import com.solmerex.women.homeworkout.video.VideoPlayerTtsCallback;

/**
 * Runs on the UI thread when the final message has been spoken: saves the last exercise, which
 * finishes the day.
 */
public class VideoSpeechDoneRunnable implements Runnable {
    public final VideoPlayerTtsCallback callback;

    public VideoSpeechDoneRunnable(VideoPlayerTtsCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        VideoPlayerActivity activity = callback.activity;
        if (!activity.isFinishing()) {
            activity.saveExerciseResult(false);
        }
    }
}
