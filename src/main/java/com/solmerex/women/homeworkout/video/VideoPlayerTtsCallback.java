package com.solmerex.women.homeworkout.video;

import unnamed.TtsManager;

/**
 * The player's TTS completion callback; TtsManager reaches the activity through it.
 */
public class VideoPlayerTtsCallback implements TtsManager.CompleteListener {
    public final VideoPlayerActivity activity;

    public VideoPlayerTtsCallback(VideoPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSpeakComplete() {
    }
}
