package unnamed;

import com.solmerex.women.homeworkout.video.VideoPlayerActivity;
import com.solmerex.women.homeworkout.view.SoundSettingView;

/**
 * The sound panel's link back to the video player.
 */
public class SoundSettingCallback implements SoundSettingView.SoundSettingListener {
    public final VideoPlayerActivity activity;

    public SoundSettingCallback(VideoPlayerActivity activity) {
        this.activity = activity;
    }
}
