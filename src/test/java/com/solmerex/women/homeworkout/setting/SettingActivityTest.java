/*
 * Exercises SettingActivity under Robolectric by tapping its rows and checking both the stored
 * preference and its effect elsewhere. Those effects are the app locale plus a restart into
 * MainActivity, the voice locale that TtsManager reports, a daily repeating reminder alarm, the
 * music flag, and the TTS install dialog shown when no engine is found. Before each test, start
 * resets the click debouncer and drops the static AppDataManager and TtsManager instances. Only
 * then does it build the activity, so each test begins from fresh managers.
 */
package com.solmerex.women.homeworkout.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;

import com.solmerex.women.burnfat.homeworkout.R;
import com.solmerex.women.homeworkout.ClickDebouncer;
import com.solmerex.women.homeworkout.dialog.DialogChooseHours;
import com.solmerex.women.homeworkout.dialog.DialogSelectVoiceLanguage;
import com.solmerex.women.homeworkout.dialog.DialogSettingSound;
import com.solmerex.women.homeworkout.main.activity.MainActivity;

import java.time.Duration;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Locale;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;

import unnamed.AppDataManager;
import unnamed.ContextHelper;
import unnamed.ContextResolver;
import unnamed.TtsManager;
import unnamed.VoiceLanguageListener;

/** The settings rows: app language, voice language, reminder, sound and the TTS engine. */
@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

    public SettingActivity activity;

    @Before
    public void start() throws Exception {
        ClickDebouncer.reopen();
        AppDataManager.instance = null;
        TtsManager.instance = null;
        // setup runs create, start and resume and makes the activity visible, so its rows can be
        // clicked at once.
        activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
    }

    @Test
    public void anotherAppLanguageIsStoredAndTheAppRestartsInIt() {
        activity.findViewById(R.id.view_language).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ListView list = dialog.getListView();
        // The dialog lists languages in the key order of LanguageMap, so the index of "de" in that
        // key set is the German row.
        int german = Arrays.asList(new unnamed.LanguageMap().keySet().toArray()).indexOf("de");

        // performItemClick with a null view still fires the list's item listener for that
        // position, as tapping the German row would.
        list.performItemClick(null, german, german);

        Context app = RuntimeEnvironment.getApplication();
        assertEquals("de", ContextHelper.getInstance().getLanguage(app));
        // A new ContextResolver applied to the application must yield German as its first locale,
        // showing later contexts are built from the stored choice.
        Context next = new ContextResolver().resolveContext(app);
        assertEquals("de", next.getResources().getConfiguration().getLocales().get(0).getLanguage());
        // The restart is seen as the next intent the settings screen started, followed by the
        // screen finishing itself.
        Intent restart = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), restart.getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void theVoiceLanguageListFiltersAndStoresTheChoiceTtsUses() {
        DialogSelectVoiceLanguage dialog = new DialogSelectVoiceLanguage(activity, R.layout.dialog_select_voice_language,
                Arrays.asList(Locale.US, Locale.GERMANY, Locale.FRANCE));
        // Built directly with three locales instead of through the settings row; the
        // VoiceLanguageListener bound to the activity receives the chosen language.
        dialog.listener = new VoiceLanguageListener(activity);
        dialog.showDialog(true, true);

        dialog.etSearch.setText("germ");
        // The search filter lands asynchronously, so each round moves the looper clock 50 ms, runs
        // due tasks and sleeps 20 ms, for up to 20 rounds or until one row remains.
        for (int i = 0; i < 20 && dialog.voiceLanguageAdapter.items.size() != 1; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            org.robolectric.shadows.ShadowLooper.idleMainLooper();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        assertEquals(1, dialog.voiceLanguageAdapter.items.size());
        assertEquals(Locale.GERMANY.getDisplayName(), dialog.voiceLanguageAdapter.items.get(0).displayName);

        // Choosing the only filtered row must store the tag de_DE, set Locale.GERMANY on
        // TtsManager and show its display name on the settings row.
        dialog.selectLanguage(dialog.voiceLanguageAdapter.items.get(0), 0);

        assertEquals("de_DE", AppDataManager.getInstance(activity).getVoiceLocale());
        assertEquals(Locale.GERMANY, TtsManager.getInstance(activity).getLocale());
        assertEquals(Locale.GERMANY.getDisplayName(), activity.tvVoiceLanguageValue.getText().toString());
    }

    @Test
    public void theReminderAt0730IsStoredAndScheduled() {
        activity.findViewById(R.id.view_reminder).performClick();
        // The hours picker is a DialogFragment added by a fragment transaction; idling commits it
        // so findFragmentByTag can return it.
        shadowOf(Looper.getMainLooper()).idle();
        DialogChooseHours hours = (DialogChooseHours) activity.getSupportFragmentManager().findFragmentByTag("DialogChooseHours");
        // pickerView1 holds the hour and pickerView2 the minute, so 7 and 30 make the 07:30
        // checked below.
        hours.pickerView1.setValue(7);
        hours.pickerView2.setValue(30);

        hours.getDialog().findViewById(R.id.tv_save).performClick();

        AppDataManager prefs = AppDataManager.getInstance(activity);
        assertEquals("07:30", prefs.getReminderTime());
        assertTrue(prefs.isReminderEnabled());
        assertTrue(activity.ivSwitchTime.isSelected());
        ShadowAlarmManager alarms = shadowOf((AlarmManager) activity.getSystemService(Context.ALARM_SERVICE));
        ShadowAlarmManager.ScheduledAlarm alarm = null;
        // Other alarms may also be scheduled, so the one whose PendingIntent carries the ALARM
        // action is kept; with several matches the last wins.
        for (ShadowAlarmManager.ScheduledAlarm scheduled : alarms.getScheduledAlarms()) {
            if ("com.solmerex.women.homeworkout.ALARM".equals(shadowOf(scheduled.operation).getSavedIntent().getAction())) {
                alarm = scheduled;
            }
        }
        assertNotNull(alarm);
        // Read in the default time zone, the trigger must fall at 07:30 and repeat every 86400000
        // ms, which is 24 × 60 × 60 × 1000, one day.
        Calendar at = Calendar.getInstance();
        at.setTimeInMillis(alarm.getTriggerAtMs());
        assertEquals(7, at.get(Calendar.HOUR_OF_DAY));
        assertEquals(30, at.get(Calendar.MINUTE));
        assertEquals(86400000L, alarm.getIntervalMs());
    }

    @Test
    public void switchingMusicOffIsWhatThePlayerReads() {
        // Music starts on in fresh preferences; tapping its row toggles it off, and OK must store
        // that, leave the voice flag on and close the dialog.
        assertTrue(AppDataManager.getInstance(activity).isMusicEnabled());
        activity.findViewById(R.id.view_sound_setting).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        DialogSettingSound sound = (DialogSettingSound) ShadowDialog.getLatestDialog();

        sound.findViewById(R.id.view_setting_music).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        sound.findViewById(R.id.tv_ok).performClick();

        assertFalse(AppDataManager.getInstance(activity).isMusicEnabled());
        assertTrue(AppDataManager.getInstance(activity).isVoiceEnabled());
        assertFalse(sound.isShowing());
    }

    @Test
    public void withoutATtsEngineTheInstallDialogShows() {
        // Under Robolectric no TTS engine is found, so the row shows the download text and tapping
        // it must open the install dialog.
        assertFalse(activity.ttsEngineInstalled);
        assertEquals(activity.getString(R.string.me_download_tts_engine), activity.tvTTSEngineValue.getText().toString());

        activity.findViewById(R.id.view_tts_engine).performClick();

        assertNotNull(activity.ttsInstallDialog);
        assertTrue(activity.ttsInstallDialog.isShowing());
    }
}
