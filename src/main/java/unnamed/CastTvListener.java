package unnamed;

import com.solmerex.women.homeworkout.dialog.DialogTutorialCastTv;
import com.solmerex.women.homeworkout.video.VideoPlayerActivity;

/**
 * Resumes the workout when the cast tutorial closes.
 */
public class CastTvListener implements DialogTutorialCastTv.TutorialCastTvCallback {
    public final VideoPlayerActivity activity;

    public CastTvListener(VideoPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss() {
        boolean wasPausedByUser = activity.isPausedByUser;
        activity.resumePlayback();
        if (!wasPausedByUser) {
            activity.playBackgroundMusic();
        }
    }

    @Override
    public void onOpenSettings() {
        // The dialog has opened the settings screen; the workout resumes when the dialog closes.
    }
}
