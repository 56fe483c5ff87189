/*
 * Connects the settings screen's views to fields on SettingActivity and sends their clicks to the
 * activity's handler methods, following ButterKnife's Unbinder contract. The constructor finds
 * each required view under the source root and assigns the activity's typed fields. It also keeps
 * its own reference to every view that gets a click listener, so that unbind can detach exactly
 * those listeners later. Clicks pass through DebouncingOnClickListener. Most of them forward to a
 * handler on the activity, but the cast-setting row runs its logic inline here. The constructor
 * must run before unbind, and unbind works only once.
 */
package com.solmerex.women.homeworkout.setting;

import android.text.TextUtils;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solmerex.women.burnfat.homeworkout.R;
import com.solmerex.women.homeworkout.dialog.DialogTutorialCastTv;
import com.solmerex.women.homeworkout.view.CustomTextView;

import unnamed.CastDialogListener;
import unnamed.IntentUtils;

/**
 * The View fields below store one entry per listener installed in the constructor; only unbind
 * reads them, to remove the listeners and drop the references.
 */
public class SettingActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, and that null value is how a repeated unbind call is detected.
     */
    public SettingActivity target;
    public View switchTimeView;
    public View downloadTtsEngineView;
    public View castSettingView;
    public View syncDataView;
    public View backView;
    public View testVoiceView;
    public View ttsEngineView;
    public View voiceLanguageView;
    public View downloadVoiceLanguageView;
    public View ttsSettingView;
    public View languageView;
    public View googleFitView;
    public View reminderView;
    public View soundSettingView;
    public View aboutView;

    /**
     * Every id looked up here must exist under source, because the findRequired calls throw
     * instead of returning null. Their description strings only name the field or method for that
     * error message.
     */
    public SettingActivity_ViewBinding(SettingActivity target, View source) {
        this.target = target;

        // These views get no listener, so findRequiredViewAsType looks them up and checks their
        // class in one step, without keeping a local reference.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", CustomTextView.class);
        target.ivSetting = Utils.findRequiredViewAsType(source, R.id.iv_setting, "field 'ivSetting'", AppCompatImageView.class);
        target.tvVoiceLanguageValue = Utils.findRequiredViewAsType(source, R.id.tv_voice_language_value, "field 'tvVoiceLanguageValue'", CustomTextView.class);
        target.tvTTSEngineValue = Utils.findRequiredViewAsType(source, R.id.tv_tts_engine_value, "field 'tvTTSEngineValue'", CustomTextView.class);
        target.tvLanguageValue = Utils.findRequiredViewAsType(source, R.id.tv_language_value, "field 'tvLanguageValue'", CustomTextView.class);
        target.tvReminderValue = Utils.findRequiredViewAsType(source, R.id.tv_reminder_value, "field 'tvReminderValue'", CustomTextView.class);
        // The lookup and the cast are separate here because the same view fills a typed field and
        // also receives a listener that unbind must later clear.
        View view = Utils.findRequiredView(source, R.id.iv_switch_time, "field 'ivSwitchTime' and method 'onViewClickedWorkout'");
        target.ivSwitchTime = Utils.castView(view, R.id.iv_switch_time, "field 'ivSwitchTime'", AppCompatImageView.class);
        switchTimeView = view;
        // The listener captures the constructor parameter target, not the field, so nulling the
        // field in unbind does not release the activity; removing the listener does.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClickedWorkout(v);
            }
        });
        // The activity's field has plain View type, so this view is assigned without a cast.
        view = Utils.findRequiredView(source, R.id.view_download_tts_engine, "field 'viewDownloadTtsEngine' and method 'onViewClickedVoiceOption'");
        target.viewDownloadTtsEngine = view;
        downloadTtsEngineView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClickedVoiceOption(v);
            }
        });
        target.tvStateGooglefit = Utils.findRequiredViewAsType(source, R.id.tv_state_googlefit, "field 'tvStateGooglefit'", TextView.class);
        view = Utils.findRequiredView(source, R.id.view_cast_setting, "field 'viewCastSetting' and method 'onViewClickedCastSetting'");
        target.viewCastSetting = view;
        castSettingView = view;
        // Unlike the other rows, this handler does its work inline and reads and writes the
        // activity's state directly.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                SettingActivity activity = target;
                // TextUtils.equals tolerates null and compares case-sensitively, so a null
                // manufacturer or the value "samsung" goes to the tutorial branch rather than
                // opening cast settings directly.
                if (TextUtils.equals(activity.manufacturer, "SAMSUNG")) {
                    IntentUtils.openCastSettings(activity);
                } else {
                    // The pair's first value selects the steps shown in the tutorial dialog. The
                    // second value is stored on the activity first and then copied onto the
                    // dialog, so both hold the same flag.
                    Pair<Integer, Boolean> pair = IntentUtils.mapSetting(activity.manufacturer);
                    int stepsId = pair.first;
                    activity.isMaxSdk = pair.second;
                    DialogTutorialCastTv dialog = new DialogTutorialCastTv(activity, R.layout.dialog_tutorial_cast_tv, stepsId);
                    dialog.isMaxSdk = activity.isMaxSdk;
                    // The listener is given both the activity and the dialog, so its callbacks can
                    // reach either one; it is set before showDialog so it is already in place when
                    // the dialog appears.
                    dialog.callback = new CastDialogListener(activity, dialog);
                    dialog.showDialog(true, false);
                }
            }
        });
        // The field is cast to ViewGroup, so the layout must declare this id on a ViewGroup, or
        // castView throws.
        view = Utils.findRequiredView(source, R.id.view_sync_data, "field 'viewSyncData' and method 'onViewClickedGeneralSetting'");
        target.viewSyncData = Utils.castView(view, R.id.view_sync_data, "field 'viewSyncData'", ViewGroup.class);
        syncDataView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClickedGeneralSetting(v);
            }
        });
        // The back icon has no field on the activity; only the listener reference is kept, and the
        // click goes straight to the activity's onBackPressed.
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClickedBack'");
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onBackPressed();
            }
        });
        // Several voice rows share onViewClickedVoiceOption. The handler receives the clicked
        // View, which is the only input it has to tell the rows apart.
        view = Utils.findRequiredView(source, R.id.view_test_voice, "method 'onViewClickedVoiceOption'");
        testVoiceView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClickedVoiceOption(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.view_tts_engine, "method 'onViewClickedVoiceOption'");
        ttsEngineView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClickedVoiceOption(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.view_voice_language, "method 'onViewClickedVoiceOption'");
        voiceLanguageView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClickedVoiceOption(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.view_download_voice_language, "method 'onViewClickedVoiceOption'");
        downloadVoiceLanguageView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClickedVoiceOption(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.view_tts_setting, "method 'onViewClickedVoiceOption'");
        ttsSettingView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClickedVoiceOption(v);
            }
        });
        // The language row and the Google Fit layout share the handler used by the sync-data row,
        // and each passes itself as the argument.
        view = Utils.findRequiredView(source, R.id.view_language, "method 'onViewClickedGeneralSetting'");
        languageView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClickedGeneralSetting(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_google_fit, "method 'onViewClickedGeneralSetting'");
        googleFitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClickedGeneralSetting(v);
            }
        });
        // The reminder and sound rows use the same handler as the switch-time icon.
        view = Utils.findRequiredView(source, R.id.view_reminder, "method 'onViewClickedWorkout'");
        reminderView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClickedWorkout(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.view_sound_setting, "method 'onViewClickedWorkout'");
        soundSettingView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClickedWorkout(v);
            }
        });
        // The about row is the only view wired to onViewClickedCommunity.
        view = Utils.findRequiredView(source, R.id.view_about, "method 'onViewClickedCommunity'");
        aboutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClickedCommunity(v);
            }
        });
    }

    /**
     * Undoes the constructor in three steps: it clears target, nulls the activity's view fields so
     * the activity stops holding the hierarchy, and then removes every listener this binding
     * installed.
     */
    @Override
    public void unbind() {
        SettingActivity activity = target;
        // A second call finds target already null and throws instead of clearing again. Clearing
        // target before anything else makes that check work even if a later step fails.
        if (activity == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        activity.tvTitle = null;
        activity.ivSetting = null;
        activity.tvVoiceLanguageValue = null;
        activity.tvTTSEngineValue = null;
        activity.tvLanguageValue = null;
        activity.tvReminderValue = null;
        activity.ivSwitchTime = null;
        activity.tvStateGooglefit = null;
        activity.viewCastSetting = null;
        activity.viewSyncData = null;

        // Each listener is removed before its reference is dropped, because the listener keeps a
        // captured reference to the activity for as long as the view holds it.
        switchTimeView.setOnClickListener(null);
        switchTimeView = null;
        downloadTtsEngineView.setOnClickListener(null);
        downloadTtsEngineView = null;
        castSettingView.setOnClickListener(null);
        castSettingView = null;
        syncDataView.setOnClickListener(null);
        syncDataView = null;
        backView.setOnClickListener(null);
        backView = null;
        testVoiceView.setOnClickListener(null);
        testVoiceView = null;
        ttsEngineView.setOnClickListener(null);
        ttsEngineView = null;
        voiceLanguageView.setOnClickListener(null);
        voiceLanguageView = null;
        downloadVoiceLanguageView.setOnClickListener(null);
        downloadVoiceLanguageView = null;
        ttsSettingView.setOnClickListener(null);
        ttsSettingView = null;
        languageView.setOnClickListener(null);
        languageView = null;
        googleFitView.setOnClickListener(null);
        googleFitView = null;
        reminderView.setOnClickListener(null);
        reminderView = null;
        soundSettingView.setOnClickListener(null);
        soundSettingView = null;
        aboutView.setOnClickListener(null);
        aboutView = null;
    }
}
