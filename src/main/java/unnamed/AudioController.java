package unnamed;

import android.content.Context;
import android.media.AudioManager;

/**
 * Holds the system AudioManager for the player's volume checks.
 */
public class AudioController {
    public AudioManager audioManager;

    public AudioController(Context context) {
        audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
    }
}
