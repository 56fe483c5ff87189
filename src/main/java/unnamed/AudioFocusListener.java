package unnamed;

import android.media.AudioManager;

import com.solmerex.women.homeworkout.video.VideoPlayerActivity;

/**
 * Pauses the workout when another app takes the audio focus and resumes it when the focus comes
 * back, unless the user had paused.
 */
public class AudioFocusListener implements AudioManager.OnAudioFocusChangeListener {
    public final VideoPlayerActivity activity;

    public AudioFocusListener(VideoPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAudioFocusChange(int focusChange) {
        if (focusChange == AudioManager.AUDIOFOCUS_LOSS || focusChange == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT) {
            activity.hasPendingState = true;
            activity.pausePlayback();
            activity.pauseBackgroundMusic();
        } else if (focusChange == AudioManager.AUDIOFOCUS_GAIN && activity.hasPendingState) {
            activity.hasPendingState = false;
            if (!activity.isPausedByUser) {
                activity.resumePlayback();
                activity.playBackgroundMusic();
            }
        }
    }
}
