package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.solmerex.women.homeworkout.video.VideoPlayerActivity;

/**
 * Takes the touches on the video view, so the player's own controller never shows; the workout
 * is driven by the activity's buttons.
 */
public class PlayerTouchListener implements View.OnTouchListener {
    public final VideoPlayerActivity activity;

    public PlayerTouchListener(VideoPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            v.performClick();
        }
        return true;
    }
}
