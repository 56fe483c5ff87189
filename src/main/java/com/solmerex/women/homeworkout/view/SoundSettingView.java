/*
 * A sound settings panel for video playback. It holds portrait and landscape copies of a voice
 * slider, a music slider, on/off switches and previous/next track buttons. Every change is
 * mirrored to both copies, and setOrientationLandscape shows one of them. The constructor loads
 * stored volumes from shared preferences. refreshSettings(key) loads the enabled flags and the
 * current track, and it must run before setCurrentMusic will save anything. Track and volume
 * actions drive the process-wide BackgroundMusicPlayer, whose listener this view takes on
 * construction and attach and releases on detach. Voice volume changes and closing go to the video
 * activity through the listener, which is cast to SoundSettingCallback.
 */
package com.solmerex.women.homeworkout.view;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.solmerex.women.burnfat.homeworkout.R;
import com.solmerex.women.homeworkout.music.MusicModel;
import com.solmerex.women.homeworkout.video.VideoPlayerActivity;

import unnamed.AppDataManager;
import unnamed.BackgroundMusicPlayer;
import unnamed.SoundSettingCallback;

public class SoundSettingView extends ConstraintLayout implements SeekBar.OnSeekBarChangeListener,
    BackgroundMusicPlayer.MusicChangeListener {

  /**
   * Each control exists twice, once for portrait and once for landscape, and the methods below
   * update both copies.
   */
  @BindView(R.id.tv_music_name) public CustomTextView tvMusicName;
  @BindView(R.id.tv_music_name_landscape) public CustomTextView tvMusicNameLandscape;
  //  Seekbar
  @BindView(R.id.sb_voice) public SeekBar sbVoice;
  @BindView(R.id.sb_music) public SeekBar sbMusic;
  //  landscape
  @BindView(R.id.sb_voice_landscape) public SeekBar sbVoiceLandscape;
  @BindView(R.id.sb_music_landscape) public SeekBar sbMusicLandscape;
  @BindView(R.id.sw_voice_setting) public ImageView swVoiceSetting;
  @BindView(R.id.sw_music_setting) public ImageView swMusicSetting;
  @BindView(R.id.sw_music_setting_landscape) public ImageView swMusicSettingLandscape;
  @BindView(R.id.sw_voice_setting_landscape) public ImageView swVoiceSettingLandscape;
  @BindView(R.id.iv_previous_music_landscape) public AppCompatImageView ivPreviousMusicLandscape;
  @BindView(R.id.iv_next_music_landscape) public AppCompatImageView ivNextMusicLandscape;
  @BindView(R.id.iv_volume_setting) public AppCompatImageView ivVolumeSetting;
  @BindView(R.id.iv_volume_setting_landscape) public AppCompatImageView ivVolumeSettingLandscape;
  @BindView(R.id.iv_music_setting) public AppCompatImageView ivMusicSetting;
  @BindView(R.id.iv_music_setting_landscape) public AppCompatImageView ivMusicSettingLandscape;
  @BindView(R.id.iv_previous_music) public AppCompatImageView ivPreviousMusic;
  @BindView(R.id.iv_next_music) public AppCompatImageView ivNextMusic;
  @BindView(R.id.view_sound_portait) public ConstraintLayout viewSoundPortait;
  @BindView(R.id.view_sound_landscape) public ViewGroup viewSoundLandscape;
  public AppDataManager settings;
  public BackgroundMusicPlayer musicPlayer;
  /**
   * Must be a SoundSettingCallback, because onCloseSoundSetting and the voice slider cast it to
   * that type.
   */
  public SoundSettingListener listener;
  /**
   * Suffix for the stored current-track key, set by refreshSettings. While it is null or empty,
   * setCurrentMusic does not persist the track.
   */
  public String settingsKey;

  public SoundSettingView(Context context, AttributeSet attrs) {
    super(context, attrs);
    // ButterKnife binds the @BindView fields and the @OnClick handlers against the inflated
    // hierarchy, so the fields are usable only after this line.
    ButterKnife.bind(LayoutInflater.from(context).inflate(R.layout.view_sound_setting, this));

    settings = AppDataManager.getInstance(context);
    Context applicationContext = context.getApplicationContext();
    // The shared player is created lazily, with the application context rather than the context
    // passed to this view.
    if (BackgroundMusicPlayer.instance == null) {
      BackgroundMusicPlayer.instance = new BackgroundMusicPlayer(applicationContext);
    }
    musicPlayer = BackgroundMusicPlayer.instance;
    // The player reports to one view at a time, so the most recently constructed or attached view
    // wins.
    musicPlayer.listener = this;

    // Set listenner cho seekbar
    sbVoice.setOnSeekBarChangeListener(this);
    sbMusic.setOnSeekBarChangeListener(this);
    sbMusicLandscape.setOnSeekBarChangeListener(this);
    sbVoiceLandscape.setOnSeekBarChangeListener(this);

    // Set gioi han
    sbVoice.setMax(100);
    sbMusic.setMax(100);
    sbMusicLandscape.setMax(100);
    sbVoiceLandscape.setMax(100);

    float voiceVolume = settings.sharedPreferences.getFloat("key_voice_guide_value", 1f);
    int voiceValue = (int) (voiceVolume * 100);
    sbVoice.setProgress(voiceValue);
    sbVoiceLandscape.setProgress(voiceValue);
    // Progress 0 shows the disabled volume icon. Any other value shows the enabled one.
    if (ivVolumeSetting != null) {
      ivVolumeSetting.setImageResource(
          voiceValue == 0 ? R.drawable.vector_ic_volume_disable : R.drawable.vector_ic_volume_enable);
    }
    if (ivVolumeSettingLandscape != null) {
      ivVolumeSettingLandscape.setImageResource(
          voiceValue == 0 ? R.drawable.vector_ic_volume_disable : R.drawable.vector_ic_volume_enable);
    }

    float musicVolume = settings.sharedPreferences.getFloat("key_musicback_ground_value", 0.3f);
    int musicValue = (int) (musicVolume * 100);
    sbMusic.setProgress(musicValue);
    sbMusicLandscape.setProgress(musicValue);
    if (ivMusicSetting != null) {
      ivMusicSetting.setImageResource(
          musicValue == 0 ? R.drawable.vector_ic_volume_disable : R.drawable.vector_ic_volume_enable);
    }
    if (ivMusicSettingLandscape != null) {
      ivMusicSettingLandscape.setImageResource(
          musicValue == 0 ? R.drawable.vector_ic_volume_disable : R.drawable.vector_ic_volume_enable);
    }
  }

  public void refreshSettings(String settingsKey) {
    this.settingsKey = settingsKey;

    // setMusicControlsEnabled and setVoiceControlsEnabled below write these same flags back to
    // preferences.
    boolean isMusicSetting = settings.isMusicEnabled();
    boolean isVoiceSetting = settings.isVoiceEnabled();

    MusicModel currentMusic = musicPlayer.getCurrentMusic();
    // The track name is updated only when both labels are bound and the player has a current
    // track.
    if (tvMusicName != null && tvMusicNameLandscape != null && currentMusic != null) {
      tvMusicName.setText(currentMusic.getName());
      tvMusicNameLandscape.setText(currentMusic.getName());
    }

    swMusicSetting.setSelected(isMusicSetting);
    swVoiceSetting.setSelected(isVoiceSetting);
    swVoiceSettingLandscape.setSelected(isMusicSetting);
    swVoiceSettingLandscape.setSelected(isVoiceSetting);

    setMusicControlsEnabled(isMusicSetting);
    setVoiceControlsEnabled(isVoiceSetting);
  }

  /**
   * Shows the track in both labels and, when settingsKey is set, saves the model as JSON under
   * "key_current_music" plus the key. For example, key "abc" gives the key "key_current_musicabc".
   */
  public void setCurrentMusic(MusicModel model) {
    if (model != null) {
      if (tvMusicName != null && tvMusicNameLandscape != null) {
        // noinspection ConstantConditions
        tvMusicName.setText(model.getName());
        tvMusicNameLandscape.setText(model.getName());

        if (settings != null && !TextUtils.isEmpty(settingsKey)) {
          String json = new Gson().toJson(model);
          settings.putString("key_current_music" + settingsKey, json);
        }
      }
    }
  }

  /**
   * Disabled music controls are drawn at half opacity. The flag is persisted under
   * "key_setting_background_music" on every call.
   */
  public final void setMusicControlsEnabled(boolean enable) {
    sbMusic.setEnabled(enable);
    swMusicSetting.setSelected(enable);
    ivPreviousMusic.setEnabled(enable);
    ivNextMusic.setEnabled(enable);

    sbMusicLandscape.setEnabled(enable);
    swMusicSettingLandscape.setSelected(enable);
    ivPreviousMusicLandscape.setEnabled(enable);
    ivNextMusicLandscape.setEnabled(enable);

    sbMusic.setAlpha(enable ? 1f : 0.5f);
    ivPreviousMusic.setAlpha(enable ? 1f : 0.5f);
    ivNextMusic.setAlpha(enable ? 1f : 0.5f);
    tvMusicName.setAlpha(enable ? 1f : 0.5f);
    ivMusicSetting.setAlpha(enable ? 1f : 0.5f);

    sbMusicLandscape.setAlpha(enable ? 1f : 0.5f);
    ivPreviousMusicLandscape.setAlpha(enable ? 1f : 0.5f);
    ivNextMusicLandscape.setAlpha(enable ? 1f : 0.5f);
    tvMusicNameLandscape.setAlpha(enable ? 1f : 0.5f);
    ivMusicSettingLandscape.setAlpha(enable ? 1f : 0.5f);

    settings.putBoolean("key_setting_background_music", enable);
  }

  /**
   * Works the same way as the music version, but persists under "setting_voice_guide".
   */
  public final void setVoiceControlsEnabled(boolean enable) {
    sbVoice.setEnabled(enable);
    swVoiceSetting.setSelected(enable);
    sbVoice.setAlpha(enable ? 1f : 0.5f);
    ivVolumeSetting.setAlpha(enable ? 1f : 0.5f);

    sbVoiceLandscape.setEnabled(enable);
    swVoiceSettingLandscape.setSelected(enable);
    sbVoiceLandscape.setAlpha(enable ? 1f : 0.5f);
    ivVolumeSettingLandscape.setAlpha(enable ? 1f : 0.5f);

    settings.putBoolean("setting_voice_guide", enable);
  }

  /**
   * Steps forward only within the playlist, with no wrap. With 5 tracks and currentIndex 4, index
   * 5 fails the bounds check and nothing happens.
   */
  @OnClick({ R.id.iv_next_music_landscape, R.id.iv_next_music })
  public void onClickNext() {
    if (musicPlayer != null && musicPlayer.playlist != null) {
      int index = musicPlayer.currentIndex + 1;
      if (index < musicPlayer.playlist.size() && index >= 0) {
        musicPlayer.currentIndex = index;
        MusicModel model = musicPlayer.playlist.get(index);
        if (musicPlayer.listener != null) {
          ((SoundSettingView) musicPlayer.listener).setCurrentMusic(model);
        }
        musicPlayer.play();
      }
    }
  }

  /**
   * Steps back only within bounds. At index 0 the computed -1 fails the check and nothing happens.
   */
  @OnClick({ R.id.iv_previous_music_landscape, R.id.iv_previous_music })
  public void onClickPrevious() {
    if (musicPlayer != null && musicPlayer.playlist != null) {
      int index = musicPlayer.currentIndex - 1;
      if (index < musicPlayer.playlist.size() && index >= 0) {
        musicPlayer.currentIndex = index;
        MusicModel model = musicPlayer.playlist.get(index);
        if (musicPlayer.listener != null) {
          ((SoundSettingView) musicPlayer.listener).setCurrentMusic(model);
        }
        musicPlayer.play();
      }
    }
  }

  /**
   * Hides the activity's panel container, refreshes its cached voice flag from preferences and
   * then notifies the activity. A listener that is not a SoundSettingCallback throws
   * ClassCastException.
   */
  @OnClick({ R.id.iv_close_landscape, R.id.iv_close_portrait })
  public void onCloseSoundSetting() {
    if (listener != null) {
      // the listener is the video player's callback
      SoundSettingCallback callback = (SoundSettingCallback) listener;
      ViewGroup viewSoundSetting = callback.activity.viewSoundSetting;
      if (viewSoundSetting != null) {
        viewSoundSetting.setVisibility(GONE);
      }
      VideoPlayerActivity activity = callback.activity;
      AppDataManager activitySettings = activity.preferences;
      if (activitySettings != null) {
        activity.isVoiceEnabled = activitySettings.isVoiceEnabled();
      }
      callback.activity.onSoundSettingClosed();
    }
  }

  @Override
  public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

  }

  @Override
  public void onStartTrackingTouch(SeekBar seekBar) {

  }

  /**
   * Acts only when the finger is released, because onProgressChanged is empty. Progress 45 becomes
   * 0.45 and is mirrored to the other orientation's slider.
   */
  @Override
  public void onStopTrackingTouch(SeekBar seekBar) {
    switch (seekBar.getId()) {
      case R.id.sb_voice:
      case R.id.sb_voice_landscape:
        float percent = seekBar.getProgress() / 100f;
        sbVoice.setProgress(seekBar.getProgress());
        sbVoiceLandscape.setProgress(seekBar.getProgress());
        // Voice volume is handed to the activity and is not written to preferences here.
        if (listener != null) {
          ((SoundSettingCallback) listener).activity.setVoiceVolume(percent);
        }
        if (ivVolumeSetting != null) {
          ivVolumeSetting.setImageResource(
              seekBar.getProgress() == 0 ? R.drawable.vector_ic_volume_disable
                  : R.drawable.vector_ic_volume_enable);
        }
        if (ivVolumeSettingLandscape != null) {
          ivVolumeSettingLandscape.setImageResource(
              seekBar.getProgress() == 0 ? R.drawable.vector_ic_volume_disable
                  : R.drawable.vector_ic_volume_enable);
        }
        break;
      case R.id.sb_music:
      case R.id.sb_music_landscape:
        float percentMusic = seekBar.getProgress() / 100f;
        sbMusic.setProgress(seekBar.getProgress());
        sbMusicLandscape.setProgress(seekBar.getProgress());
        // Music volume is applied to both stereo channels right away and then saved as the 0..1
        // float that the constructor reads.
        if (musicPlayer != null && musicPlayer.mediaPlayer != null) {
          musicPlayer.mediaPlayer.setVolume(percentMusic, percentMusic);
        }
        SharedPreferences.Editor editor = settings.sharedPreferences.edit();
        editor.putFloat("key_musicback_ground_value", percentMusic);
        editor.apply();
        if (ivMusicSetting != null) {
          ivMusicSetting.setImageResource(
              seekBar.getProgress() == 0 ? R.drawable.vector_ic_volume_disable
                  : R.drawable.vector_ic_volume_enable);
        }
        if (ivMusicSettingLandscape != null) {
          ivMusicSettingLandscape.setImageResource(
              seekBar.getProgress() == 0 ? R.drawable.vector_ic_volume_disable
                  : R.drawable.vector_ic_volume_enable);
        }
        break;
    }
  }

  @OnClick({ R.id.sw_music_setting, R.id.sw_music_setting_landscape })
  public void onSwitchMusicSetting() {
    // The toggle is based on the stored flag, not on the switch's current view state.
    boolean toEnable = !AppDataManager.getInstance(getContext()).isMusicEnabled();
    setMusicControlsEnabled(toEnable);

    // MusicPlayer
    if (musicPlayer == null) {
      return;
    }
    if (toEnable) {
      musicPlayer.play();
    } else {
      if (musicPlayer.mediaPlayer != null) {
        musicPlayer.mediaPlayer.pause();
        // reset returns the MediaPlayer to its idle state, so it has to be prepared again before
        // it can play.
        musicPlayer.mediaPlayer.reset();
      }
    }
  }

  public void setListenner(SoundSettingListener listener) {
    this.listener = listener;
  }

  @Override
  protected void onAttachedToWindow() {
    super.onAttachedToWindow();
    if (musicPlayer != null) {
      // Re-registers on attach so the shared player reports to the view that is on screen.
      musicPlayer.listener = this;
    }
  }

  @Override
  protected void onDetachedFromWindow() {
    // The listener is cleared only if it still points at this view, so a newer view's registration
    // is kept.
    if (musicPlayer != null && musicPlayer.listener == this) {
      musicPlayer.listener = null;
    }
    super.onDetachedFromWindow();
  }

  /**
   * Exactly one of the two containers is visible after this call, where each container is bound.
   */
  public void setOrientationLandscape(boolean isLandscape) {
    if (viewSoundPortait != null) {
      viewSoundPortait.setVisibility(isLandscape ? GONE : VISIBLE);
    }
    if (viewSoundLandscape != null) {
      viewSoundLandscape.setVisibility(isLandscape ? VISIBLE : GONE);
    }
  }

  /**
   * Declares no methods; callers pass a SoundSettingCallback, which this view casts to reach the
   * activity.
   */
  public interface SoundSettingListener {
  }
}
