package unnamed;

import android.content.Context;
import android.net.Uri;

import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.solmerex.women.homeworkout.exercise.exerciseinday.ExerciseInDayModel;

import java.io.File;
import java.util.List;

/**
 * The day's exercise list shared by the day screens and the video player: the list, the position
 * in it, and one ExoPlayer that loops the current exercise's downloaded video.
 */
public class ExercisePlayer {
    public static ExercisePlayer instance;

    public Context context;
    public SimpleExoPlayer player;
    public List<ExerciseInDayModel> exercises;
    /**
     * Position of the running exercise in exercises.
     */
    public int currentIndex;
    public String classId;

    public ExercisePlayer(Context context) {
        this.context = context;
    }

    public static ExercisePlayer getInstance(Context context) {
        if (instance == null) {
            instance = new ExercisePlayer(context.getApplicationContext());
        }
        // release() drops the player; the next user gets a new one.
        if (instance.player == null) {
            instance.player = new SimpleExoPlayer.Builder(instance.context).build();
        }
        return instance;
    }

    public ExerciseInDayModel getCurrentExercise() {
        if (exercises == null || currentIndex < 0 || currentIndex >= exercises.size()) {
            return null;
        }
        return exercises.get(currentIndex);
    }

    public void setCurrentExercise(ExerciseInDayModel exercise) {
        int index = exercises == null ? -1 : exercises.indexOf(exercise);
        currentIndex = Math.max(index, 0);
    }

    public boolean hasMoreExercises() {
        return exercises != null && currentIndex < exercises.size() - 1;
    }

    /**
     * Loads the exercise's local video (files folder, exercise id + ".mp4"), looped, and plays it.
     */
    public void prepare(ExerciseInDayModel exercise) {
        if (exercise == null) {
            return;
        }
        if (player == null) {
            player = new SimpleExoPlayer.Builder(context).build();
        }
        File video = new File(AppUtils.getAppFilesDir(), exercise.idMovement + ".mp4");
        player.setMediaItem(MediaItem.fromUri(Uri.fromFile(video)));
        player.setRepeatMode(Player.REPEAT_MODE_ALL);
        player.prepare();
        player.play();
    }

    public void play() {
        if (player != null) {
            player.play();
        }
    }

    public void pause() {
        if (player != null) {
            player.pause();
        }
    }

    public void release() {
        if (player != null) {
            player.release();
            player = null;
        }
    }
}
