/*
 * Job service that re-arms the app's alarms. scheduleJob works only on Android N and later. It
 * builds a job with id 880 that is triggered by changes under the external and internal MediaStore
 * image URIs, keeps the JobInfo in a static field and reuses it on later calls. The minimum
 * latency and the deadline are both five minutes, so the job also runs when no content changes.
 * onStartJob resets the daily alarm and, when reminders are enabled, the reminder alarm. It then
 * calls scheduleJob again, because a content-triggered job fires once for each time it is
 * scheduled.
 */
package com.solmerex.women.homeworkout.service;

import android.app.job.JobInfo;
import android.app.job.JobParameters;
import android.app.job.JobScheduler;
import android.app.job.JobService;
import android.content.ComponentName;
import android.content.Context;
import android.os.Build;
import android.provider.MediaStore;
import android.util.Pair;

import com.solmerex.women.homeworkout.receiver.AlarmReceiver;

import unnamed.AppDateUtils;
import unnamed.AppDataManager;

public class ServiceAlarm extends JobService {
    /**
     * Cached after the first build, so later calls schedule the same settings without rebuilding.
     */
    public static JobInfo jobInfo;

    public static void scheduleJob(Context context) {
        // Content URI triggers need Android N, so older devices never get this job.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            return;
        }
        if (jobInfo != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                JobScheduler jobScheduler = context.getSystemService(JobScheduler.class);
                if (jobScheduler != null) {
                    jobScheduler.schedule(jobInfo);
                }
                return;
            }
            return;
        }
        ComponentName serviceComponent = new ComponentName(context, ServiceAlarm.class);
        // Scheduling a job with an id that already exists replaces the pending one, so repeated
        // calls keep a single job with id 880.
        JobInfo.Builder builder = new JobInfo.Builder(880, serviceComponent);
        builder.addTriggerContentUri(
                new JobInfo.TriggerContentUri(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                        JobInfo.TriggerContentUri.FLAG_NOTIFY_FOR_DESCENDANTS));
        builder.addTriggerContentUri(
                new JobInfo.TriggerContentUri(MediaStore.Images.Media.INTERNAL_CONTENT_URI,
                        JobInfo.TriggerContentUri.FLAG_NOTIFY_FOR_DESCENDANTS));
        // Runs at most 500 ms after a content change is seen.
        builder.setTriggerContentMaxDelay(500);

        // 1000 * 60 * 5 = 300000 ms, which is five minutes; with the deadline set to the same
        // value, the job runs at about five minutes even without an image change.
        builder.setMinimumLatency(1000 * 60 * 5);
        builder.setOverrideDeadline(1000 * 60 * 5);
        JobScheduler jobScheduler = context.getSystemService(JobScheduler.class);
        if (jobScheduler != null) {
            // Built twice, so the cached JobInfo and the one passed to schedule are separate
            // objects with the same settings.
            jobInfo = builder.build();
            jobScheduler.schedule(builder.build());
        }
    }

    @Override
    public boolean onStartJob(JobParameters params) {
        // The daily alarm is cancelled before it is scheduled again, so re-arming does not leave a
        // duplicate.
        AlarmReceiver.cancelDailyAlarm(this);
        AlarmReceiver.scheduleDailyAlarm(this);
        AppDataManager prefs = AppDataManager.getInstance(this);
        if (prefs.isReminderEnabled()) {
            AlarmReceiver.cancelAlarm(this);
            // The stored reminder time is split into its two parts and passed to scheduleAlarm in
            // the same order the pair holds them.
            Pair<Integer, Integer> time = AppDateUtils.parseHourMinute(prefs.getReminderTime());
            AlarmReceiver.scheduleAlarm(this, time.first, time.second);
        }
        // The work above runs synchronously, so the job reports itself finished before it is
        // scheduled again.
        jobFinished(params, true);
        scheduleJob(this);
        return true;
    }

    @Override
    public boolean onStopJob(JobParameters params) {
        // Returning false means an interrupted run is not retried; the next scheduleJob call arms
        // it again.
        return false;
    }
}
