package unnamed;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;

import com.solmerex.women.homeworkout.music.MusicModel;

import java.util.List;

/**
 * Shared background-music player of the workout: a playlist (bundled raw tracks and files from the
 * class folder), the selected position and one looping MediaPlayer.
 */
public class BackgroundMusicPlayer {
    public static BackgroundMusicPlayer instance;

    public Context context;
    public List<MusicModel> playlist;
    public int currentIndex;
    public MediaPlayer mediaPlayer;
    /**
     * The track loaded in mediaPlayer.
     */
    public MusicModel currentMusic;
    public MusicChangeListener listener;

    public BackgroundMusicPlayer(Context context) {
        this.context = context;
    }

    public MusicModel getCurrentMusic() {
        if (playlist == null || currentIndex < 0 || currentIndex >= playlist.size()) {
            return null;
        }
        return playlist.get(currentIndex);
    }

    /**
     * Plays the selected track from the start, looped, at the stored music volume.
     */
    public void play() {
        MusicModel music = getCurrentMusic();
        if (music == null) {
            return;
        }
        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();
        }
        try {
            mediaPlayer.reset();
            if (music.getFilePath() != null) {
                mediaPlayer.setDataSource(music.getFilePath());
            } else {
                AssetFileDescriptor descriptor = context.getResources().openRawResourceFd(music.getRawFile());
                mediaPlayer.setDataSource(descriptor.getFileDescriptor(), descriptor.getStartOffset(), descriptor.getLength());
                descriptor.close();
            }
            float volume = AppDataManager.getInstance(context).sharedPreferences.getFloat("key_musicback_ground_value", 0.3f);
            mediaPlayer.setVolume(volume, volume);
            mediaPlayer.setLooping(true);
            mediaPlayer.prepare();
            mediaPlayer.start();
            currentMusic = music;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Told when the track changes (SoundSettingView).
     */
    public interface MusicChangeListener {
    }
}
