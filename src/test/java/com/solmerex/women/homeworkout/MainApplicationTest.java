/*
 * Checks that the application started from the manifest, on a fresh install, schedules a repeating
 * daily alarm and a pending job.
 */
package com.solmerex.women.homeworkout;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.job.JobScheduler;
import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

/** The application as the system starts it from the manifest, on a fresh install. */
@RunWith(RobolectricTestRunner.class)
public class MainApplicationTest {

    @Test
    public void startingTheAppArmsTheDailyNudgeAndTheKeeperJob() {
        Application app = RuntimeEnvironment.getApplication();

        boolean dailyArmed = false;
        // Every alarm scheduled on the shadow AlarmManager is checked, and one match is enough.
        for (ShadowAlarmManager.ScheduledAlarm alarm : shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).getScheduledAlarms()) {
            // An alarm matches only when both its PendingIntent's saved action is DAILY and its
            // interval is INTERVAL_DAY. A one-shot alarm with that action does not count.
            dailyArmed |= "com.solmerex.women.homeworkout.ALARM.DAILY".equals(shadowOf(alarm.operation).getSavedIntent().getAction())
                    && alarm.getIntervalMs() == AlarmManager.INTERVAL_DAY;
        }
        assertTrue(dailyArmed);
        // getPendingJob returns null unless a job with id 880 is scheduled.
        assertNotNull(app.getSystemService(JobScheduler.class).getPendingJob(880));
    }
}
