/*
 * Binds the sound-settings panel's views into a SoundSettingView and routes their clicks to it.
 * The panel has a portrait copy and a landscape copy, and each control in one copy is wired to the
 * same action as its twin. The constructor looks up every required view under the given root and
 * stores it in the target's fields. It also keeps each clickable view in this object's fields so
 * unbind can later detach its listener. Call unbind at most once, after construction; it clears
 * the target's fields and listeners so the views no longer reach the target.
 */
package com.solmerex.women.homeworkout.view;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solmerex.women.burnfat.homeworkout.R;

import unnamed.AppDataManager;

public class SoundSettingView_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and nulled by unbind. A non-null value is what lets unbind run, so a
     * second call fails.
     */
    public SoundSettingView target;
    /**
     * Clickable views are held here only so unbind can remove their listeners. The two close
     * buttons are held nowhere else, because the target has no fields for them.
     */
    public View nextMusicView;
    public View nextMusicLandscapeView;
    public View previousMusicView;
    public View previousMusicLandscapeView;
    public View swVoiceSettingView;
    public View swVoiceSettingLandscapeView;
    public View swMusicSettingLandscapeView;
    public View swMusicSettingView;
    public View closeSoundView;
    public View closeSoundLandscapeView;

    public SoundSettingView_ViewBinding(SoundSettingView target, View source) {
        this.target = target;
        // findRequiredView fails with an error quoting this description if the id is absent. So
        // the single source root must contain every portrait and every landscape id looked up
        // below.
        View view = Utils.findRequiredView(source, R.id.sw_voice_setting, "field 'swVoiceSetting' and method 'onSwitchVoiceSetting'");
        target.swVoiceSetting = Utils.castView(view, R.id.sw_voice_setting, "field 'swVoiceSetting'", ImageView.class);
        this.swVoiceSettingView = view;
        // The debouncing listener drops repeat clicks that arrive in quick succession, so a fast
        // double tap runs the action once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Toggles by reading the stored voice flag and passing its opposite: a stored true
                // gives setVoiceControlsEnabled(false). The stored value decides the new state,
                // not how the switch looks.
                boolean isVoiceEnabled = !AppDataManager.getInstance(target.getContext()).isVoiceEnabled();
                target.setVoiceControlsEnabled(isVoiceEnabled);
            }
        });
        // Bound without a click handler, so unbind only has to null this field.
        target.ivVolumeSetting = Utils.findRequiredViewAsType(source, R.id.iv_volume_setting, "field 'ivVolumeSetting'", AppCompatImageView.class);
        target.sbVoice = Utils.findRequiredViewAsType(source, R.id.sb_voice, "field 'sbVoice'", SeekBar.class);
        View view2 = Utils.findRequiredView(source, R.id.sw_music_setting, "field 'swMusicSetting' and method 'onSwitchMusicSetting'");
        target.swMusicSetting = Utils.castView(view2, R.id.sw_music_setting, "field 'swMusicSetting'", ImageView.class);
        this.swMusicSettingView = view2;
        // No state is read here. The whole music toggle is left to the target's
        // onSwitchMusicSetting.
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onSwitchMusicSetting();
            }
        });
        target.tvMusicName = Utils.findRequiredViewAsType(source, R.id.tv_music_name, "field 'tvMusicName'", CustomTextView.class);
        target.ivMusicSetting = Utils.findRequiredViewAsType(source, R.id.iv_music_setting, "field 'ivMusicSetting'", AppCompatImageView.class);
        target.sbMusic = Utils.findRequiredViewAsType(source, R.id.sb_music, "field 'sbMusic'", SeekBar.class);
        // Previous and next are bound the same way: the view goes into a target field, and its
        // click calls the matching target method.
        View view3 = Utils.findRequiredView(source, R.id.iv_previous_music, "field 'ivPreviousMusic' and method 'onClickPrevious'");
        target.ivPreviousMusic = Utils.castView(view3, R.id.iv_previous_music, "field 'ivPreviousMusic'", AppCompatImageView.class);
        this.previousMusicView = view3;
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickPrevious();
            }
        });
        View view4 = Utils.findRequiredView(source, R.id.iv_next_music, "field 'ivNextMusic' and method 'onClickNext'");
        target.ivNextMusic = Utils.castView(view4, R.id.iv_next_music, "field 'ivNextMusic'", AppCompatImageView.class);
        this.nextMusicView = view4;
        view4.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickNext();
            }
        });
        // Landscape twin of the voice switch. It uses the same stored-flag toggle, so either copy
        // flips the same setting.
        View view5 = Utils.findRequiredView(source, R.id.sw_voice_setting_landscape, "field 'swVoiceSettingLandscape' and method 'onSwitchVoiceSetting'");
        target.swVoiceSettingLandscape = Utils.castView(view5, R.id.sw_voice_setting_landscape, "field 'swVoiceSettingLandscape'", ImageView.class);
        this.swVoiceSettingLandscapeView = view5;
        view5.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                boolean isVoiceEnabled = !AppDataManager.getInstance(target.getContext()).isVoiceEnabled();
                target.setVoiceControlsEnabled(isVoiceEnabled);
            }
        });
        target.ivVolumeSettingLandscape = Utils.findRequiredViewAsType(source, R.id.iv_volume_setting_landscape, "field 'ivVolumeSettingLandscape'", AppCompatImageView.class);
        target.sbVoiceLandscape = Utils.findRequiredViewAsType(source, R.id.sb_voice_landscape, "field 'sbVoiceLandscape'", SeekBar.class);
        // Landscape music switch, routed to the same onSwitchMusicSetting as the portrait one.
        View view6 = Utils.findRequiredView(source, R.id.sw_music_setting_landscape, "field 'swMusicSettingLandscape' and method 'onSwitchMusicSetting'");
        target.swMusicSettingLandscape = Utils.castView(view6, R.id.sw_music_setting_landscape, "field 'swMusicSettingLandscape'", ImageView.class);
        this.swMusicSettingLandscapeView = view6;
        view6.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onSwitchMusicSetting();
            }
        });
        target.tvMusicNameLandscape = Utils.findRequiredViewAsType(source, R.id.tv_music_name_landscape, "field 'tvMusicNameLandscape'", CustomTextView.class);
        target.ivMusicSettingLandscape = Utils.findRequiredViewAsType(source, R.id.iv_music_setting_landscape, "field 'ivMusicSettingLandscape'", AppCompatImageView.class);
        target.sbMusicLandscape = Utils.findRequiredViewAsType(source, R.id.sb_music_landscape, "field 'sbMusicLandscape'", SeekBar.class);
        // Landscape previous and next buttons call the same target methods as the portrait pair.
        View view7 = Utils.findRequiredView(source, R.id.iv_previous_music_landscape, "field 'ivPreviousMusicLandscape' and method 'onClickPrevious'");
        target.ivPreviousMusicLandscape = Utils.castView(view7, R.id.iv_previous_music_landscape, "field 'ivPreviousMusicLandscape'", AppCompatImageView.class);
        this.previousMusicLandscapeView = view7;
        view7.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickPrevious();
            }
        });
        View view8 = Utils.findRequiredView(source, R.id.iv_next_music_landscape, "field 'ivNextMusicLandscape' and method 'onClickNext'");
        target.ivNextMusicLandscape = Utils.castView(view8, R.id.iv_next_music_landscape, "field 'ivNextMusicLandscape'", AppCompatImageView.class);
        this.nextMusicLandscapeView = view8;
        view8.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickNext();
            }
        });
        // Root containers of the two copies. castView fails unless the portrait root is a
        // ConstraintLayout; the landscape root only has to be a ViewGroup.
        target.viewSoundPortait = Utils.findRequiredViewAsType(source, R.id.view_sound_portait, "field 'viewSoundPortait'", ConstraintLayout.class);
        target.viewSoundLandscape = Utils.findRequiredViewAsType(source, R.id.view_sound_landscape, "field 'viewSoundLandscape'", ViewGroup.class);
        // This view is bound only for its click, so only the description for the method is given
        // and no target field is set.
        View view9 = Utils.findRequiredView(source, R.id.iv_close_sound, "method 'onCloseSoundSetting'");
        this.closeSoundView = view9;
        view9.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onCloseSoundSetting();
            }
        });
        View view10 = Utils.findRequiredView(source, R.id.iv_close_sound_landscape, "method 'onCloseSoundSetting'");
        this.closeSoundLandscapeView = view10;
        view10.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onCloseSoundSetting();
            }
        });
    }

    @Override
    public void unbind() {
        // The local copy lets the target's fields be cleared after this.target is nulled.
        SoundSettingView target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // this.target is cleared before anything else, so a repeated call hits the check above
        // even if a later step throws.
        this.target = null;
        target.swVoiceSetting = null;
        target.ivVolumeSetting = null;
        target.sbVoice = null;
        target.swMusicSetting = null;
        target.tvMusicName = null;
        target.ivMusicSetting = null;
        target.sbMusic = null;
        target.ivPreviousMusic = null;
        target.ivNextMusic = null;
        target.swVoiceSettingLandscape = null;
        target.ivVolumeSettingLandscape = null;
        target.sbVoiceLandscape = null;
        target.swMusicSettingLandscape = null;
        target.tvMusicNameLandscape = null;
        target.ivMusicSettingLandscape = null;
        target.sbMusicLandscape = null;
        target.ivPreviousMusicLandscape = null;
        target.ivNextMusicLandscape = null;
        target.viewSoundPortait = null;
        target.viewSoundLandscape = null;
        // Removing each listener drops the anonymous class that holds target, so the views can no
        // longer call it. Every one of these fields is dereferenced, so this relies on the
        // constructor having finished.
        this.swVoiceSettingView.setOnClickListener(null);
        this.swVoiceSettingView = null;
        this.swMusicSettingView.setOnClickListener(null);
        this.swMusicSettingView = null;
        this.previousMusicView.setOnClickListener(null);
        this.previousMusicView = null;
        this.nextMusicView.setOnClickListener(null);
        this.nextMusicView = null;
        this.swVoiceSettingLandscapeView.setOnClickListener(null);
        this.swVoiceSettingLandscapeView = null;
        this.swMusicSettingLandscapeView.setOnClickListener(null);
        this.swMusicSettingLandscapeView = null;
        this.previousMusicLandscapeView.setOnClickListener(null);
        this.previousMusicLandscapeView = null;
        this.nextMusicLandscapeView.setOnClickListener(null);
        this.nextMusicLandscapeView = null;
        this.closeSoundView.setOnClickListener(null);
        this.closeSoundView = null;
        this.closeSoundLandscapeView.setOnClickListener(null);
        this.closeSoundLandscapeView = null;
    }
}
