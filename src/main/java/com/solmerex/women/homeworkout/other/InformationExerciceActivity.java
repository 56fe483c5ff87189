/*
 * Plays an exercise's looping video and shows its image in a WebView, keyed by an exercise id that
 * arrives as an intent extra. onCreate builds the ExoPlayer before checking the intent, so
 * onDestroy always has a player to release, even on the early-finish paths. onPause and onResume
 * share playbackPosition so the video continues from where it stopped.
 */
package com.solmerex.women.homeworkout.other;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;

import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.ui.StyledPlayerView;
import com.solmerex.women.burnfat.homeworkout.R;
import com.solmerex.women.homeworkout.base.BaseActivity;

import java.io.File;

import unnamed.AppUtils;
import unnamed.StringUtils;

public class InformationExerciceActivity extends BaseActivity {

    @BindView(R.id.web_view)
    public WebView webView;
    @BindView(R.id.view_video_player)
    public StyledPlayerView viewVideoPlayer;

    public SimpleExoPlayer player;
    /**
     * Saved in onPause only while the video is playing, then used for the seek in onResume. It is
     * 0 on a fresh create, so the seek in onCreate starts at the beginning.
     */
    public long playbackPosition;

    @Override
    public int getLayoutId() {
        return R.layout.activity_info_exercie;
    }

    @Override
    public Toolbar getToolbar() {
        return null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setAllowFileAccess(true);
        webView.getSettings().setAllowFileAccessFromFileURLs(true);
        webView.getSettings().setAllowUniversalAccessFromFileURLs(true);

        player = new SimpleExoPlayer.Builder(this).build();
        viewVideoPlayer.setKeepContentOnPlayerReset(true);
        viewVideoPlayer.setKeepScreenOn(true);
        viewVideoPlayer.setPlayer(player);

        Intent intent = getIntent();
        if (intent == null) {
            finish();
            return;
        }
        // A missing or empty id closes the screen before anything is loaded.
        String exerciseId = intent.getStringExtra("intent_exercise_id");
        if (TextUtils.isEmpty(exerciseId)) {
            finish();
            return;
        }

        String appFilesDir = AppUtils.getAppFilesDir();
        File dir = new File(appFilesDir);
        String video = "";
        if (dir.exists()) {
            // The video path is <appFilesDir>/<id>.mp4, so id "12" gives ".../12.mp4". video stays
            // "" when either the directory or the file is absent.
            dir = new File(dir.getAbsolutePath(), StringUtils.concat(exerciseId, ".mp4"));
            if (dir.exists()) {
                video = dir.getAbsolutePath();
            }
        }

        // Any failure to build or prepare the media item is printed, and the WebView part below
        // still runs.
        try {
            MediaItem mediaItem = MediaItem.fromUri(video);
            player.setMediaItem(mediaItem);
            // REPEAT_MODE_ALL makes the single item loop for as long as the screen is open.
            player.setRepeatMode(Player.REPEAT_MODE_ALL);
            player.prepare();
            player.play();
            player.seekTo((playbackPosition));
        } catch (Exception e) {
            e.printStackTrace();
        }

        String imagePath = AppUtils.getLocalImagePath(exerciseId);
        if(!TextUtils.isEmpty(imagePath)) {
            webView.loadUrl("file://" + imagePath);
        }
    }

    @Override
    public void onDestroy() {
        if (player != null) {
            // Playback is stopped and state reset before release. The field is nulled so that the
            // later null checks in onPause and onResume skip it.
            player.setPlayWhenReady(false);
            player.stop(true);
            player.release();
            player = null;
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        // Position is captured only if the player is actually playing, so pausing an idle player
        // keeps the last saved value.
        if (player != null && player.isPlaying()) {
            player.setPlayWhenReady(false);
            playbackPosition = player.getCurrentPosition();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (player != null) {
            player.setPlayWhenReady(true);
            player.seekTo((playbackPosition));
        }
    }
}
