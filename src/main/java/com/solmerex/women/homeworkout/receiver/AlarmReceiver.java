/*
 * Schedules two roughly daily broadcasts back to this receiver, and on each one posts a
 * notification or reports workout statistics. The static schedule and cancel methods build
 * PendingIntents keyed by action and request code. A reminder at a chosen hour and minute uses the
 * ALARM action, and a fixed 16:30 alarm uses ALARM.DAILY. onReceive branches on the action. ALARM
 * posts a generic reminder or loads the stored class asynchronously. ALARM.DAILY, on four
 * weekdays, picks a random type and calls sendDailyReminder, which reads the workout database and
 * sends a statistics request. Shared preferences through AppDataManager and the fixed notification
 * ids tie these paths together.
 */
package com.solmerex.women.homeworkout.receiver;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;
import android.app.AlarmManager;
import android.app.Notification;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.solmerex.women.burnfat.homeworkout.R;
import com.solmerex.women.homeworkout.database.entity.ClassOverall;
import com.solmerex.women.homeworkout.database.entity.MyClass;
import com.solmerex.women.homeworkout.database.entity.WorkoutClassDay;
import com.solmerex.women.homeworkout.main.activity.MainActivity;
import com.solmerex.women.homeworkout.service.ServiceAlarm;

import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Random;

import unnamed.ApiClient;
import unnamed.ApiService;
import unnamed.AppDataManager;
import unnamed.ClassOverallObserver;
import unnamed.IntentUtils;
import unnamed.NotificationHelper;
import unnamed.SchedulerTransformers;
import unnamed.StatisticsObserver;
import unnamed.StringDecoder;
import unnamed.WorkoutDataManager;
import unnamed.WorkoutRemoteSource;

public class AlarmReceiver extends BroadcastReceiver {
    public static final int NOTIFY_NONE = 0;
    /**
     * Request codes keep the PendingIntents apart. Replacing or cancelling an alarm needs the same
     * action and code that created it: 237 for the reminder and 238 for the daily alarm. Codes
     * 300, 301 and 302 back the notification taps.
     */
    private static final int REQUEST_CODE_FREQUENCY_LIM = 301;
    private static final int REQUEST_CODE = 237;
    private static final int REQUEST_CODE_DAILY = 238;
    private static final int REQUEST_CODE_REMIND = 300;
    private static final int REQUEST_CODE_ACTION_USER = 302;

    /**
     * Puts the given hour and minute on today's calendar and keeps the current seconds and
     * milliseconds. Only the ALARM action moves a past time to tomorrow. At 18:00 with 16 and 30,
     * ALARM returns tomorrow at 16:30, while any other action gets today's 16:30, already past.
     */
    public static long computeTriggerTime(String action, int hour, int minute) {
        long currentTimeMillis = System.currentTimeMillis();
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(currentTimeMillis);
        calendar.set(Calendar.HOUR_OF_DAY, hour);
        calendar.set(Calendar.MINUTE, minute);
        long timeInMillis = calendar.getTimeInMillis();
        if (currentTimeMillis > timeInMillis && "com.solmerex.women.homeworkout.ALARM".equals(action)) {
            return timeInMillis + AlarmManager.INTERVAL_DAY;
        }
        return timeInMillis;
    }

    /**
     * Cancels before setting, so a new hour or minute replaces the old schedule instead of adding
     * a second one. Without an AlarmManager nothing is scheduled. The repeat is inexact, about
     * once a day from the first trigger.
     */
    public static void scheduleAlarm(Context context, int hour, int minute) {
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        String action = "com.solmerex.women.homeworkout.ALARM";
        Intent intent = new Intent(context, AlarmReceiver.class);
        intent.setAction(action);
        PendingIntent broadcast = PendingIntent.getBroadcast(context, REQUEST_CODE, intent, PendingIntent.FLAG_IMMUTABLE);
        if (alarmManager == null) {
            return;
        }
        alarmManager.cancel(broadcast);
        alarmManager.setInexactRepeating(AlarmManager.RTC_WAKEUP, computeTriggerTime(action, hour, minute), AlarmManager.INTERVAL_DAY, broadcast);
    }

    /**
     * The time is fixed at 16:30. computeTriggerTime receives the ALARM action rather than this
     * one, so a past 16:30 still moves to tomorrow, while the broadcast itself carries the DAILY
     * action.
     */
    public static void scheduleDailyAlarm(Context context) {
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        String action = "com.solmerex.women.homeworkout.ALARM.DAILY";
        Intent intent = new Intent(context, AlarmReceiver.class);
        intent.setAction(action);
        PendingIntent broadcast = PendingIntent.getBroadcast(context, REQUEST_CODE_DAILY, intent, PendingIntent.FLAG_IMMUTABLE);
        if (alarmManager == null) {
            return;
        }
        alarmManager.cancel(broadcast);
        alarmManager.setInexactRepeating(AlarmManager.RTC_WAKEUP, computeTriggerTime("com.solmerex.women.homeworkout.ALARM", 16, 30), AlarmManager.INTERVAL_DAY, broadcast);
    }

    public static void cancelAlarm(Context context) {
        Intent intent = new Intent(context, AlarmReceiver.class);
        intent.setAction("com.solmerex.women.homeworkout.ALARM");
        // FLAG_CANCEL_CURRENT: the recreated PendingIntent still matches the
        // scheduled one, since the action and request code are the same.
        PendingIntent broadcast = PendingIntent.getBroadcast(context, REQUEST_CODE, intent, PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        if (alarmManager == null) {
            return;
        }
        alarmManager.cancel(broadcast);
    }

    /**
     * Matches the daily alarm only because it reuses the DAILY action and request code 238 from
     * scheduleDailyAlarm.
     */
    public static void cancelDailyAlarm(Context context) {
        Intent intent = new Intent(context, AlarmReceiver.class);
        intent.setAction("com.solmerex.women.homeworkout.ALARM.DAILY");
        PendingIntent broadcast = PendingIntent.getBroadcast(context, REQUEST_CODE_DAILY, intent, PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        if (alarmManager == null) {
            return;
        }
        alarmManager.cancel(broadcast);
    }

    /**
     * Opens MainActivity with a notify flag and the class overall's id as extras.
     */
    public static Intent buildOverallIntent(Context context, ClassOverall classOverall) {
        Intent intent = new Intent(context, MainActivity.class);
        intent.putExtra("INTENT_KEY_NOTIFY", true);
        intent.putExtra("intent_key_notify_classoverall_id", classOverall.id);
        return intent;
    }

    public static void showRemindNotification(Context context, Intent intent) {
        // FLAG_UPDATE_CURRENT, so the extras of a newer intent replace older ones
        // under this request code.
        PendingIntent activity = PendingIntent.getActivity(context, REQUEST_CODE_REMIND, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        NotificationHelper notificationHelper = new NotificationHelper(context);
        String channelId = notificationHelper.createChannel("drink_water_statistic");
        String string = notificationHelper.context.getString(R.string.content_notify_remind_title);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(notificationHelper.context, channelId);
        builder.setContentTitle(string);
        builder.setColor(notificationHelper.context.getResources().getColor(R.color.app_orange));
        builder.setLargeIcon(BitmapFactory.decodeResource(notificationHelper.context.getResources(), R.drawable.ic_notify_app));
        builder.setSmallIcon(R.drawable.notify_remind_small);
        builder.setAutoCancel(true);
        // The first value is the delay before vibrating. After that the phone is on and off in
        // turns, 500 ms each.
        builder.setVibrate(new long[]{500L, 500L, 500L, 500L, 500L});
        builder.setContentIntent(activity);
        NotificationCompat.BigTextStyle style = new NotificationCompat.BigTextStyle();
        style.bigText(string);
        builder.setStyle(style);
        Notification notification = builder.build();
        NotificationManagerCompat poster = NotificationManagerCompat.from(context);
        // Id 124122 is also used by the statistic frequency notification, so whichever of the two
        // is posted later replaces the other.
        poster.notify(124122, notification);
        FirebaseAnalytics.getInstance(context).logEvent("show_notify_reminder", null);
    }

    public static void showActionNotification(Context context, Intent intent, String message) {
        // Shown at most once while key_push_notify stays true. The flag is checked first and set
        // only after posting, and nothing in this class resets it.
        if (AppDataManager.getInstance(context).sharedPreferences.getBoolean("key_push_notify", false)) {
            return;
        }
        PendingIntent activity = PendingIntent.getActivity(context, REQUEST_CODE_ACTION_USER, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        NotificationHelper notificationHelper = new NotificationHelper(context);
        Notification notification = notificationHelper.buildNotification(notificationHelper.createChannel("remind_workout_daily_action_user"), activity, message);
        NotificationManagerCompat poster = NotificationManagerCompat.from(context);
        poster.notify(124124, notification);
        AppDataManager.getInstance(context).putBoolean("key_push_notify", Boolean.TRUE);
        FirebaseAnalytics.getInstance(context).logEvent("show_notify_action_user", null);
    }

    public static void showFrequencyNotification(Context context, Intent intent, String message, boolean isStatistic) {
        // isStatistic picks both the channel and the id. true uses drink_water_statistic and
        // 124122, and false uses remind_workout_daily and 124123.
        PendingIntent activity = PendingIntent.getActivity(context, REQUEST_CODE_FREQUENCY_LIM, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        NotificationHelper notificationHelper = new NotificationHelper(context);
        Notification notification = notificationHelper.buildNotification(notificationHelper.createChannel(isStatistic ? "drink_water_statistic" : "remind_workout_daily"), activity, message);
        NotificationManagerCompat poster = NotificationManagerCompat.from(context);
        poster.notify(isStatistic ? 124122 : 124123, notification);
        FirebaseAnalytics.getInstance(context).logEvent("show_notify_frequency_reminder", null);
    }

    /**
     * Types 0 to 3 put count into their string, and type 4 ignores count. Any other type returns
     * an empty string. For example, type 1 with count 5 gives the finish string filled with 5.
     */
    public final String getDailyMessage(Context context, int type, int count) {
        if (type == 0) {
            return context.getResources().getString(R.string.content_notify_daily_user_join, Integer.valueOf(count));
        }
        if (type == 1) {
            return context.getResources().getString(R.string.content_notify_daily_user_finish, Integer.valueOf(count));
        }
        if (type == 2) {
            return context.getResources().getString(R.string.content_notify_daily_user_achi, Integer.valueOf(count));
        }
        if (type == 3) {
            return context.getResources().getString(R.string.content_notify_daily_user_certi, Integer.valueOf(count));
        }
        if (type == 4) {
            return context.getResources().getString(R.string.content_notify_daily_user_ex);
        }
        return "";
    }

    /**
     * Sends nothing for a null class overall. Otherwise the request carries the type, a window
     * start and the current time as its end, plus the day index for types 1 and 2 only.
     */
    public final void reportStatistics(Context context, String classId, int type, int dayIndex, ClassOverall classOverall) {
        if (classOverall == null) {
            return;
        }
        new WorkoutRemoteSource(context);
        long currentTimeMillis = System.currentTimeMillis();
        long fromTime = 0L;
        if (type == 0 || type == 1) {
            // Types 0 and 1 look back one hour: at 12:00 the window starts at 11:00. Types other
            // than 0 to 3 keep a start of 0.
            fromTime = System.currentTimeMillis() - AlarmManager.INTERVAL_HOUR;
        }
        if (type == 2 || type == 3) {
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(new Date());
            // Calendar subtraction goes back one calendar day at the same local clock time, even
            // across a daylight-saving change.
            calendar.add(Calendar.DAY_OF_MONTH, -1);
            fromTime = calendar.getTimeInMillis();
        }
        ApiService apiService = ApiClient.getInstance().create2();
        HashMap<String, String> hashMap = new HashMap<>();
        // The four form keys come from StringDecoder. Their values are, in order, the type, the
        // optional day index, the window start and the window end.
        hashMap.put(StringDecoder.decode(-255632454564185L), String.valueOf(type));
        if (type == 1 || type == 2) {
            hashMap.put(StringDecoder.decode(-255602389793113L), String.valueOf(dayIndex));
        }
        hashMap.put(StringDecoder.decode(-255559440120153L), String.valueOf(fromTime));
        hashMap.put(StringDecoder.decode(-255520785414489L), String.valueOf(currentTimeMillis));
        // StatisticsObserver receives the type, the context and the class overall, so the response
        // can be handled with them.
        apiService.sendStatistics(classId, hashMap).compose(SchedulerTransformers.INSTANCE).compose(SchedulerTransformers.INSTANCE).subscribe(new StatisticsObserver(this, type, context, classOverall));
    }

    /**
     * Reads the workout database synchronously. It returns without doing anything when no preset
     * class, no class overall, or a null or empty day list is found.
     */
    public final void sendDailyReminder(Context context, int type) {
        WorkoutDataManager workoutDataManager = new WorkoutDataManager(context);
        MyClass findClass = workoutDataManager.workoutDao.findClass(IntentUtils.getPresetList());
        if (findClass == null) {
            return;
        }
        ClassOverall classOverallSync = workoutDataManager.workoutDao.getClassOverallSync(findClass.id);
        if (classOverallSync == null) {
            return;
        }
        List<WorkoutClassDay> workoutClassDaysForSync = workoutDataManager.workoutDao.getWorkoutClassDaysForSync(findClass.id);
        if (workoutClassDaysForSync != null) {
            if (workoutClassDaysForSync.isEmpty()) {
                return;
            }
            WorkoutClassDay workoutClassDay = workoutDataManager.workoutDao.getWorkoutClassDay(findClass.id);
            // No day came back from getWorkoutClassDay, so the lookups by name are used instead.
            if (workoutClassDay == null) {
                WorkoutClassDay workoutClassDayByName = workoutDataManager.workoutDao.getWorkoutClassDayByName(findClass.id);
                // Type 4 never calls the server. It posts the exercise message as a
                // statistic-channel frequency notification that opens the class overall.
                if (type == 4) {
                    String message = context.getResources().getString(R.string.content_notify_daily_user_ex);
                    showFrequencyNotification(context, buildOverallIntent(context, classOverallSync), message, true);
                    return;
                }
                List<WorkoutClassDay> workoutClassDaysByName = workoutDataManager.workoutDao.getWorkoutClassDaysByName(findClass.id);
                // When named days exist, the first one's dayIndex plus one picks the day that is
                // reported. A first dayIndex of 3, for example, looks up and reports day 4.
                if (workoutClassDaysByName.size() > 0) {
                    WorkoutClassDay workoutClassDay2 = workoutClassDaysByName.get(0);
                    int index = workoutClassDay2.dayIndex + 1;
                    WorkoutClassDay workoutClassDayByIndex = workoutDataManager.workoutDao.getWorkoutClassDayByIndex(findClass.id, index);
                    reportStatistics(context, findClass.id, type, workoutClassDayByIndex.dayIndex, classOverallSync);
                    return;
                }
                getDailyMessage(context, 4, 6);
                // With no named days, the day index comes from getWorkoutClassDayByName.
                reportStatistics(context, findClass.id, type, workoutClassDayByName.dayIndex, classOverallSync);
                return;
            }
            // A day was found directly, so its dayIndex is reported unless the type is 4.
            int dayIndex = workoutClassDay.dayIndex;
            if (type == 4) {
                String message2 = context.getResources().getString(R.string.content_notify_daily_user_ex);
                showFrequencyNotification(context, buildOverallIntent(context, classOverallSync), message2, true);
                return;
            }
            reportStatistics(context, findClass.id, type, dayIndex, classOverallSync);
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (TextUtils.equals(action, "com.solmerex.women.homeworkout.ALARM")) {
            // The stored class id picks the path. With none, a generic reminder opens MainActivity
            // as single-top. With an id, the class overall is loaded off the calling thread and
            // ClassOverallObserver handles the result.
            String string = AppDataManager.getInstance(context).sharedPreferences.getString("key_workout_id_class", null);
            if (TextUtils.isEmpty(string)) {
                Intent intent3 = new Intent(context, MainActivity.class);
                intent3.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                showRemindNotification(context, intent3);
            } else {
                new WorkoutDataManager(context).workoutDao.getClassOverallByKey(string).compose(SchedulerTransformers.INSTANCE).subscribe(new ClassOverallObserver(context));
            }
        }
        if (TextUtils.equals(action, "com.solmerex.women.homeworkout.ALARM.DAILY")) {
            int dayOfWeek = Calendar.getInstance().get(Calendar.DAY_OF_WEEK);
            // Sunday, Monday, Wednesday or Friday
            if (dayOfWeek == Calendar.SUNDAY || dayOfWeek == Calendar.MONDAY || dayOfWeek == Calendar.WEDNESDAY || dayOfWeek == Calendar.FRIDAY) {
                // nextInt(4) gives 0 to 3, and 0 becomes 2 while 1 becomes 3. Types 2 and 3
                // therefore each come up half the time, and only those two reach sendDailyReminder
                // from here.
                int nextInt = new Random().nextInt(4);
                if (nextInt == 0 || nextInt == 1) {
                    nextInt += 2;
                }
                if (nextInt != 2) {
                    if (nextInt == 3) {
                        sendDailyReminder(context, 3);
                    }
                } else {
                    sendDailyReminder(context, 2);
                }
            }
        }
        // Runs for every broadcast, whatever its action, including one that neither branch
        // handles.
        ServiceAlarm.scheduleJob(context);
    }
}
