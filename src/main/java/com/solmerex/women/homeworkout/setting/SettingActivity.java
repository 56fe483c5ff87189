/*
 * Runs the settings screen: it binds views, reads stored preferences through AppDataManager, and
 * fills in the language, TTS engine, voice language, reminder and Google Fit labels. Taps open
 * dialogs, start the system TTS settings or the Play Store, and schedule or cancel reminder alarms
 * through AlarmReceiver. Connecting Google Fit happens in onActivityResult. A sign-in result under
 * code 200 is stored and followed by a Fit permission request under code 13. A successful code-13
 * result persists the connected flag, updates the label and starts a sync. onCreate registers on
 * EventBus, and onDestroy unregisters, disposes the subscription and releases the TTS and login
 * managers.
 */
package com.solmerex.women.homeworkout.setting;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;
import com.solmerex.women.burnfat.homeworkout.R;
import com.solmerex.women.homeworkout.base.BaseActivity;
import com.solmerex.women.homeworkout.config.UserModel;
import com.solmerex.women.homeworkout.dialog.DialogChooseHours;
import com.solmerex.women.homeworkout.dialog.DialogConfirmLogoutGooglefit;
import com.solmerex.women.homeworkout.dialog.DialogGoogleFitIntroduction;
import com.solmerex.women.homeworkout.dialog.DialogInstallTTSEnige;
import com.solmerex.women.homeworkout.dialog.DialogSettingSound;
import com.solmerex.women.homeworkout.main.activity.MainActivity;
import com.solmerex.women.homeworkout.other.AboutActivity;
import com.solmerex.women.homeworkout.receiver.AlarmReceiver;
import com.solmerex.women.homeworkout.view.CustomTextView;

import io.reactivex.Single;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Locale;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.ContextResolver;
import unnamed.LanguageMap;
import unnamed.SchedulerTransformers;
import unnamed.SyncManager;
import org.greenrobot.eventbus.EventBus;
import unnamed.WorkoutDataManager;
import unnamed.LoadingDialog;
import unnamed.IntentUtils;
import unnamed.GoogleLoginManager;
import unnamed.TtsErrorListener;
import unnamed.LogoutDialogListener;
import androidx.appcompat.app.AlertDialog;
import unnamed.TtsReadyListener;
import unnamed.AppDateUtils;
import unnamed.LanguageChangeListener;
import unnamed.EventMessage;
import org.greenrobot.eventbus.Subscribe;
import unnamed.SettingGoogleFitIntroListener;
import unnamed.StringUtils;
import unnamed.AppDataManager;
import unnamed.GoogleFitManager;
import unnamed.AppDataManager;
import unnamed.VoiceLanguageConsumer;
import unnamed.VoiceLanguageSource;
import unnamed.LanguageItemClickListener;
import unnamed.TtsManager;
import unnamed.ContextHelper;

public class SettingActivity extends BaseActivity implements
        DialogChooseHours.OnTimeSelectedListener {


    public static final int DEFAULT_INDEX = 0;
    @BindView(R.id.view_cast_setting)
    public View viewCastSetting;
    @BindView(R.id.tv_language_value)
    public CustomTextView tvLanguageValue;
    @BindView(R.id.tv_title)
    public CustomTextView tvTitle;
    @BindView(R.id.iv_setting)
    public AppCompatImageView ivSetting;
    @BindView(R.id.tv_tts_engine_value)
    public CustomTextView tvTTSEngineValue;
    @BindView(R.id.tv_voice_language_value)
    public CustomTextView tvVoiceLanguageValue;
    @BindView(R.id.tv_reminder_value)
    public CustomTextView tvReminderValue;
    @BindView(R.id.view_download_tts_engine)
    public View viewDownloadTtsEngine;
    @BindView(R.id.view_sync_data)
    public ViewGroup viewSyncData;
    @BindView(R.id.tv_state_googlefit)
    public TextView tvStateGooglefit;
    @BindView(R.id.iv_switch_time)
    public AppCompatImageView ivSwitchTime;
    /**
     * Disposed in onDestroy when it is non-null.
     */
    public Disposable subscription;
    /**
     * Created on the first call to showTtsInstallDialog and reused on later calls.
     */
    public DialogInstallTTSEnige ttsInstallDialog;
    /**
     * Shared instance taken with the application context. onCreate points its done and error
     * listeners at this activity, and onDestroy calls release on it.
     */
    public TtsManager ttsManager;
    public MainActivity mainActivity;
    /**
     * Preference store set in onCreate. onTimeSelected and the reminder toggle check it for null,
     * but the other paths assume onCreate already ran.
     */
    public AppDataManager settingsManager;
    /**
     * Starts true. onCreate sets it from whether a Google TTS engine was found, and while it is
     * false a tap on the engine row offers the install dialog.
     */
    public boolean ttsEngineInstalled = true;
    public GoogleFitManager googleFitHelper;
    /**
     * Taken from the stored flag in onCreate and set to true after a successful permission result.
     * It decides whether a Google Fit tap shows the disconnect confirmation or the introduction
     * dialog.
     */
    public boolean googleFitConnected = false;
    public String manufacturer;
    /**
     * A new instance is built on each online Google Fit tap. Every onActivityResult dismisses it
     * first, whatever the request or result code.
     */
    public LoadingDialog loadingDialog;
    public boolean remindEnabled;
    /**
     * Created lazily when a code-13 result arrives. A code-200 result is only acted on once this
     * is non-null.
     */
    public GoogleLoginManager googleLoginManager;
    /**
     * Built once, with its LogoutDialogListener attached, and reused on later taps.
     */
    public DialogConfirmLogoutGooglefit logoutDialog;
    /**
     * Sign-in intent saved from the code-200 result. It stays null if a code-13 result arrives
     * without an earlier code-200 result in this instance.
     */
    public Intent resultIntent;
    public boolean isMaxSdk = false;
    /**
     * Replaced with a fresh dialog and listener on every tap while disconnected.
     */
    public DialogGoogleFitIntroduction googleFitIntroDialog;

    @Override
    public Toolbar getToolbar() {
        // No Toolbar is supplied to the base class.
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.actvity_setting;
    }

    /**
     * Callback from DialogChooseHours, which onViewClickedWorkout wires to this activity. The
     * existing alarm is cancelled before the new one is scheduled, so the alarm is rescheduled
     * even when settingsManager is null. The label and switch are then refreshed from
     * settingsManager rather than from the arguments.
     */
    @Override
    public void onTimeSelected(int hour, int minute) {
        AlarmReceiver.cancelAlarm(this);
        AlarmReceiver.scheduleAlarm(this, hour, minute);
        if (settingsManager == null) {
            return;
        }
        if (tvReminderValue != null) {
            tvReminderValue.setText(settingsManager.getReminderTime());
        }
        remindEnabled = settingsManager.isReminderEnabled();
        if (ivSwitchTime != null) {
            ivSwitchTime.setSelected(remindEnabled);
        }
    }

    /**
     * The row is shown only when the "key_show_sync_data_setting" preference (default false) and
     * the logged-in state are both true. For example, a true flag while logged out gives GONE.
     * This runs from onCreate and on an EventBus message of type 6.
     */
    public final void refreshSyncVisibility() {
        boolean enabled = AppDataManager.getInstance(this).sharedPreferences.getBoolean("key_show_sync_data_setting", false);
        boolean loggedIn = AppDataManager.getInstance(this).isLoggedIn();
        if (viewSyncData != null) {
            viewSyncData.setVisibility(!enabled || !loggedIn ? View.GONE : View.VISIBLE);
        }
    }

    /**
     * "Choose the engine" from the can't-hear dialog: the system's text-to-speech settings, where
     * the engine is picked; without that screen the engine install is offered.
     */
    public boolean isTtsSelectionShowing;

    /**
     * The flag is true only while this call runs. It is reset after the start attempt, whether the
     * settings screen opened or the ActivityNotFoundException fallback showed the install dialog.
     */
    public void showTtsEngineSelection() {
        isTtsSelectionShowing = true;
        try {
            startActivity(new Intent("com.android.settings.TTS_SETTINGS").setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        } catch (ActivityNotFoundException e) {
            showTtsInstallDialog();
        }
        isTtsSelectionShowing = false;
    }

    /**
     * Shown with the same two false arguments each time; only the first call constructs the
     * dialog.
     */
    public final void showTtsInstallDialog() {
        if (ttsInstallDialog == null) {
            ttsInstallDialog = new DialogInstallTTSEnige(this, R.layout.dialog_install_tts_engine);
        }
        ttsInstallDialog.showDialog(false, false);
    }

    /**
     * Takes the shared TtsManager again, wraps VoiceLanguageSource in a Single, applies the
     * scheduler transformer and hands the result to VoiceLanguageConsumer bound to this activity.
     */
    public void loadVoiceLanguages() {
        ttsManager = TtsManager.getInstance(getApplicationContext());
        Single.create(new VoiceLanguageSource(ttsManager))
                .compose(SchedulerTransformers.INSTANCE)
                .subscribe(new VoiceLanguageConsumer(this));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }

        // A successful code 200 is only acted on once the GoogleLoginManager exists. Its intent is
        // kept in resultIntent, and a Fit permission request under code 13 follows.
        if (requestCode == 200 && resultCode == Activity.RESULT_OK && googleLoginManager != null) {
            resultIntent = data;

            // requestPermissions below needs the helper's account and fitnessOptions, so the
            // helper is rebuilt if it is missing.
            if (googleFitHelper == null) {
                googleFitHelper = new GoogleFitManager(this);
            }

            // Request code 13 is answered below with the Google Fit permission result
            GoogleSignIn.requestPermissions(this, 13,
                    googleFitHelper.account,
                    googleFitHelper.fitnessOptions);
        }

        // Only RESULT_OK is handled. A cancelled or failed code-13 result leaves
        // googleFitConnected and the stored flag unchanged.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 13) {
                // Needed below for handleSignInResult when the app is not logged in.
                if (googleLoginManager == null) {
                    googleLoginManager = new GoogleLoginManager(this);
                }

                Task<GoogleSignInAccount> task =
                        GoogleSignIn.getSignedInAccountFromIntent(data);

                try {
                    // getResult throws ApiException on a failed sign-in. The catch below only
                    // prints it, so the connection state stays as it was.
                    GoogleSignInAccount account = task.getResult(ApiException.class);
                    final boolean isLoggedIn = account != null;

                    if (isLoggedIn) {
                        googleFitConnected = true;

                        // Persisted before the sync, because syncGoogleFitAccount reads the stored
                        // flag rather than the field.
                        settingsManager.setGoogleFitConnected(true);

                        updateGoogleFitState(googleFitConnected);

                        if (googleFitHelper != null) {
                            // Refreshes the account from the fitness options, so the sync works
                            // with the account the permission was just granted for.
                            googleFitHelper.account =
                                    GoogleSignIn.getAccountForExtension(googleFitHelper.context,
                                            googleFitHelper.fitnessOptions);

                            syncGoogleFitAccount();

                            // The saved code-200 intent is handed to the login manager only when
                            // the app has no logged-in user yet.
                            if (!AppDataManager.getInstance(this).isLoggedIn()) {
                                googleLoginManager.handleSignInResult(resultIntent);
                            }
                        }
                    }

                } catch (ApiException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before any @BindView field is read below.
        ButterKnife.bind(this);

        EventBus eventBus = EventBus.getDefault();
        // Guarded because EventBus rejects registering the same subscriber twice.
        if (!eventBus.isRegistered(this)) {
            eventBus.register(this);
        }

        ttsManager = TtsManager.getInstance(getApplicationContext());
        settingsManager = AppDataManager.getInstance(this);

        WorkoutDataManager manager = new WorkoutDataManager(this);

        remindEnabled = settingsManager.isReminderEnabled();

        final ContextHelper localizeContext = ContextHelper.getInstance();
        final Locale currentLocale = ContextHelper.getInstance().getLocale(this);
        String language = currentLocale.getLanguage();

        // Chinese is looked up with its country, for example "zh" with "TW" becomes "zh_TW". Every
        // other language uses its code alone, such as "en".
        if (TextUtils.equals(language, "zh")) {
            language = StringUtils.newStringBuilder(language).append("_").append(currentLocale.getCountry()).toString();
        }
        final String languageDisplay = (String) localizeContext.languageNames.get(language);
        tvLanguageValue.setText(languageDisplay);

        mainActivity = new MainActivity();

        // These listeners on the shared manager now point at this activity.
        ttsManager.doneListener = new TtsReadyListener(this);
        ttsManager.errorListener = new TtsErrorListener(this);

        googleFitHelper = new GoogleFitManager(this);

        googleFitConnected = settingsManager.isGoogleFitConnected();

        updateGoogleFitState(googleFitConnected);

        // Uppercased so the comparisons below match the reported name whatever its case.
        manufacturer = Build.MANUFACTURER.toUpperCase();

        // The cast setting is hidden on these manufacturers or when no app can handle it
        final boolean isTargetDeviceOrNoCastApp = TextUtils.equals(manufacturer,
                "HUAWEI") || TextUtils.equals(manufacturer, "SAMSUNG")
                || !IntentUtils.isAnyAppAvailable(this);

        if (isTargetDeviceOrNoCastApp) {
            if (viewCastSetting != null) {
                viewCastSetting.setVisibility(View.GONE);
            }
        } else if (viewCastSetting != null) {
            viewCastSetting.setVisibility(View.VISIBLE);
        }

        final String timeReminder = settingsManager.getReminderTime();
        if (tvReminderValue != null) {
            tvReminderValue.setText(timeReminder);
        }

        updateRemindSwitch(remindEnabled);

        if (tvTitle != null) {
            tvTitle.setText(R.string.setting);
        }
        if (ivSetting != null) {
            ivSetting.setVisibility(View.GONE);
        }

        // When a Google engine is found, its label is shown and the engine row does nothing on
        // tap. Otherwise the download prompt is shown and the flag is cleared, so a tap offers the
        // install dialog.
        if (ttsManager != null && ttsManager.findGoogleEngine() != null) {
            final TextToSpeech.EngineInfo engineInfo = ttsManager.findGoogleEngine();
            tvTTSEngineValue.setText(engineInfo.label);

            ttsEngineInstalled = true;
        } else {
            tvTTSEngineValue.setText(getResources().getString(R.string.me_download_tts_engine));
            ttsEngineInstalled = false;
        }

        if (tvVoiceLanguageValue != null) {
            // Shows the TTS manager's current locale by its display name.
            tvVoiceLanguageValue.setText(ttsManager.getLocale().getDisplayName());
        }

        // Sync row visibility is decided last, once the preference store is in place.
        refreshSyncVisibility();
    }

    @Override
    public void onDestroy() {
        // After the base teardown, the subscription is disposed and this activity leaves EventBus,
        // so no further events reach a destroyed screen.
        super.onDestroy();
        if (subscription != null) {
            subscription.dispose();
        }
        EventBus eventBus = EventBus.getDefault();
        if (eventBus.isRegistered(this)) {
            eventBus.unregister(this);
        }

        TtsManager ttsManager = this.ttsManager;

        // The TTS manager and GoogleLoginManager are released here, the last point this activity holds
        // them.
        if (ttsManager != null) {
            ttsManager.release();
        }
        GoogleLoginManager googleLoginManager = this.googleLoginManager;
        if (googleLoginManager != null) {
            googleLoginManager.release();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventMessage event) {
        // Delivered on the main thread, so the view update runs on the UI thread. Every event type
        // other than 6 is ignored.
        if (event.type == 6) {
            refreshSyncVisibility();
        }
    }

    @OnClick(R.id.view_help_feedback)
    public void onViewClickedCommunity(View view) {
        // Opens the About screen in a new task.
        startActivity(new Intent(this,
                AboutActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    @OnClick({R.id.layout_google_fit, R.id.view_language, R.id.view_sync_data})
    public void onViewClickedGeneralSetting(View view) {
        switch (view.getId()) {
            case R.id.layout_google_fit:
                // The tap is ignored until a GoogleFitManager exists.
                if (googleFitHelper == null) {
                    return;
                }

                // When offline, only a toast is shown and no dialog or loading state is created.
                if (IntentUtils.isOnline(this)) {

                    loadingDialog = new LoadingDialog(this, R.layout.dialog_loading);

                    if (googleFitConnected) {
                        if (logoutDialog == null) {
                            logoutDialog = new DialogConfirmLogoutGooglefit(this, R.layout.dialog_confirm_disconnect_googlefit);
                            logoutDialog.listener = new LogoutDialogListener(this);
                        }
                        logoutDialog.showDialog(false, false);
                    } else {
                        googleFitIntroDialog = new DialogGoogleFitIntroduction();
                        googleFitIntroDialog.listener = new SettingGoogleFitIntroListener(this);
                        googleFitIntroDialog.show(getSupportFragmentManager(),
                                "DialogGoogleFit");
                    }
                } else {
                    Toast.makeText(this, R.string.no_internet_connect,
                            Toast.LENGTH_SHORT).show();
                }

                break;

            case R.id.view_language:
                // The dialog lists languageNames while the listener receives languageCodes, so a
                // chosen position is expected to match the same position in both lists.
                final ContextHelper localeHelper = ContextHelper.getInstance();
                final ContextResolver resolver = new ContextResolver();
                final LanguageChangeListener changeListener = new LanguageChangeListener(this);
                ArrayList languageCodes = new ArrayList<>();
                languageCodes.addAll(new LanguageMap().keySet());
                ArrayList languageNames = new ArrayList<>();
                languageNames.addAll(new LanguageMap().values());
                Locale locale = ContextHelper.getInstance().getLocale(this);
                String language = locale.getLanguage();
                // An empty language from the helper falls back to the device default language.
                if (language.isEmpty()) {
                    language = Locale.getDefault().getLanguage();
                }
                // Same "zh_" plus country key as in onCreate, with the country taken from the
                // helper's locale.
                if (TextUtils.equals(language, "zh")) {
                    language = StringUtils.newStringBuilder(language).append("_").append(locale.getCountry()).toString();
                }
                // Unknown languages fall back to English
                String selectedLanguage = languageCodes.indexOf(language) == -1 ? "en" : language;
                // The checked row is the position of selectedLanguage. If even "en" is missing
                // from the codes, indexOf gives -1 and the dialog opens with no row checked.
                new AlertDialog.Builder(this).setTitle(R.string.localize_change_language_title)
                        .setSingleChoiceItems((CharSequence[]) languageNames.toArray(new String[0]),
                                languageCodes.indexOf(selectedLanguage),
                                new LanguageItemClickListener(localeHelper, languageCodes, resolver, this,
                                        changeListener)).show();

                break;
            case R.id.view_sync_data:
                // Switching needs both a logged-in state and a stored user. Without either, the
                // row is hidden and nothing else happens.
                boolean isLoggedIn = settingsManager.isLoggedIn();
                String accountName = settingsManager.getAccountName();
                final UserModel user = settingsManager.getUser();
                if (!isLoggedIn || user == null) {
                    if (viewSyncData != null) {
                        viewSyncData.setVisibility(View.GONE);
                    }
                    return;
                }
                // The second argument is true when the stored account name is empty.
                new SyncManager(this).switchUser(user, TextUtils.isEmpty(accountName),
                        false);
                break;
            default:
                break;
        }
    }

    @OnClick({R.id.view_voice_language, R.id.view_tts_engine, R.id.view_test_voice,
            R.id.view_tts_setting, R.id.view_download_voice_language, R.id.view_download_tts_engine})
    public void onViewClickedVoiceOption(View view) {
        switch (view.getId()) {
            case R.id.view_voice_language:
                loadVoiceLanguages();
                break;
            case R.id.view_tts_engine:
                // When an engine was found at creation, this tap does nothing.
                if (!ttsEngineInstalled) {
                    showTtsInstallDialog();
                }
                break;
            case R.id.view_tts_setting:
                // Opens the system TTS settings. Unlike showTtsEngineSelection, a missing screen
                // is only logged and no fallback dialog appears.
                try {
                    startActivity(new Intent()
                            .setAction("com.android.settings.TTS_SETTINGS")
                            .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                } catch (ActivityNotFoundException e) {
                    e.printStackTrace();
                }
                break;
            case R.id.view_test_voice:
                // Speaks the voice test string through the shared manager.
                if (ttsManager != null) {
                    ttsManager.speak(getResources().getString(R.string.voice_test));
                }
                break;
            case R.id.view_download_voice_language:
                try {
                    // Asks the Google TTS package to install voice data. If that package does not
                    // handle the action, the exception is only logged.
                    Intent intent = new Intent()
                            .setAction("android.speech.tts.engine.INSTALL_TTS_DATA")
                            .setPackage("com.google.android.tts")
                            .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    e.printStackTrace();
                }
                break;
            case R.id.view_download_tts_engine:
                try {
                    // The first attempt pins the Play Store package. On any exception the same
                    // search is retried without a package, so any app that handles the link can
                    // open it. A second failure is only logged.
                    Intent installIntent = new Intent()
                            .setAction(Intent.ACTION_VIEW)
                            .setData(Uri.parse("https://play.google.com/store/search?q=text to speech"))
                            .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            .setPackage("com.android.vending");
                    startActivity(installIntent);
                } catch (Exception e) {
                    e.printStackTrace();
                    try {
                        Intent installIntent = new Intent()
                                .setAction(Intent.ACTION_VIEW)
                                .setData(Uri.parse("https://play.google.com/store/search?q=text to speech"))
                                .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(installIntent);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
                break;
            default:
                break;
        }
    }

    @OnClick({R.id.iv_switch_time, R.id.view_sound_setting,
            R.id.view_reminder})
    public void onViewClickedWorkout(View view) {

        switch (view.getId()) {
            case R.id.view_sound_setting:
                // A new sound dialog is built on every tap.
                DialogSettingSound dialogSettingSound = new DialogSettingSound(this, R.layout.dialog_sound_setting);
                dialogSettingSound.showDialog(false, false);
                break;
            case R.id.view_reminder:
                DialogChooseHours workoutReminderDialog = new DialogChooseHours();
                // Makes onTimeSelected receive the chosen hour and minute.
                workoutReminderDialog.listener = this;
                workoutReminderDialog.show(getSupportFragmentManager(),
                        "DialogChooseHours");
                break;
            case R.id.iv_switch_time:
                // Turning the reminder off cancels the alarm. Turning it on parses the stored
                // reminder time into an hour and minute pair and schedules the alarm at that time.
                if (remindEnabled) {
                    remindEnabled = false;
                    updateRemindSwitch(false);
                    AlarmReceiver.cancelAlarm(this);
                } else {
                    remindEnabled = true;
                    updateRemindSwitch(true);
                    Pair<Integer, Integer> hourMinute = AppDateUtils.parseHourMinute(settingsManager.getReminderTime());
                    AlarmReceiver.scheduleAlarm(this, hourMinute.first, hourMinute.second);
                }

                // The new state is stored under "setting_enable_remind" after the alarm change.
                // With no manager, the field, switch and alarm have changed but nothing is
                // persisted.
                AppDataManager manager = settingsManager;
                if (manager != null) {
                    manager.putBoolean("setting_enable_remind", remindEnabled);
                }
                break;
            default:
                break;
        }
    }

    public final void updateGoogleFitState(boolean connected) {
        if (tvStateGooglefit != null) {
            // Shows the on or off string for the given state.
            tvStateGooglefit.setText(connected ? R.string.all_on : R.string.all_off);
        }
    }

    /**
     * Called from onCreate and from the reminder toggle. It dereferences ivSwitchTime directly, so
     * it needs the view bound first.
     */
    public final void updateRemindSwitch(boolean isOn) {
        if (isOn) {
            ivSwitchTime.setSelected(true);
        } else {
            ivSwitchTime.setSelected(false);
        }
    }

    /**
     * Passes the stored connected flag, which the permission success path has already set to true,
     * to syncBodyMetrics.
     */
    public final void syncGoogleFitAccount() {
        googleFitHelper.syncBodyMetrics(settingsManager.isGoogleFitConnected());
    }
}
