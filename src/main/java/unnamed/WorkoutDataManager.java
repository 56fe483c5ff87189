/*
 * Owns the app's Room database and builds results on its DAO: calorie totals, completion checks,
 * statistics lists padded with zero entries, period boundary dates, achievement recomputation and
 * weight saving. The two migrations are field initializers, so they exist when the constructor
 * body builds the database. getStatistics picks a range with startOfPeriod and endOfPeriod and
 * maps the DAO result; refreshAchievements saves freshly built achievements at once, then rebuilds
 * them from merge rows inside a Completable and posts an EventMessage with 9 when that ends,
 * failed or not.
 */
package unnamed;

import org.greenrobot.eventbus.EventBus;

import android.content.Context;
import android.text.TextUtils;

import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.solmerex.women.homeworkout.achievement.AchievementMerge;
import com.solmerex.women.homeworkout.achievement.UserAchievement;
import com.solmerex.women.homeworkout.config.InfoConfigModel;
import com.solmerex.women.homeworkout.database.daos.IWorkoutDatabase;
import com.solmerex.women.homeworkout.database.entity.WeightTracker;
import com.solmerex.women.homeworkout.result.ResultClassModel;
import com.solmerex.women.homeworkout.statistics.StatisticModel;

import io.reactivex.Completable;
import io.reactivex.CompletableEmitter;
import io.reactivex.CompletableObserver;
import io.reactivex.CompletableOnSubscribe;
import io.reactivex.Single;
import io.reactivex.disposables.Disposable;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

public class WorkoutDataManager {

    public final WorkoutDao workoutDao;
    public final IWorkoutDatabase database;
    public boolean initialized = false;
    public Context context;
    /**
     * Created on the first saveWeight call and reused afterwards.
     */
    public WeightSyncController syncPresenter;

    public WorkoutDataManager(Context context) {
        this.context = context;
        WeakReference<Context> reference = new WeakReference<>(context);
        RoomDatabase.Builder<IWorkoutDatabase> builder = Room.databaseBuilder(context, IWorkoutDatabase.class, "solmerex_db");
        // Room otherwise rejects queries on the main thread; synchronous DAO calls such as the one
        // in hasCompletedClass depend on this.
        builder.allowMainThreadQueries();
        builder.addMigrations(migration1To2, migration2To3);
        database = builder.build();
        workoutDao = database.getWorkoutDao();



    }

    /**
     * Version 1 to 2: adds exercise_in_day keyed by day and exercise index and fills it from
     * workout_exercise_day; with INSERT OR REPLACE, a later source row with the same key replaces
     * an earlier one.
     */
    public final Migration migration1To2 = new Migration(1, 2) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            // A closed database is left unchanged.
            if (!database.isOpen()) {
                return;
            }
            database.execSQL("CREATE TABLE IF NOT EXISTS `exercise_in_day` (`id` TEXT, `day_id` TEXT NOT NULL, `exercise_index` INTEGER NOT NULL, `rep_unit` TEXT, `rep_value` INTEGER NOT NULL, `rest_time` INTEGER NOT NULL, PRIMARY KEY(`day_id`,`exercise_index`))");
            // The rows are copied inside the migration, so they are written with the version step.
            database.execSQL("INSERT OR REPLACE INTO exercise_in_day (id, day_id, exercise_index, rep_unit, rep_value, rest_time) SELECT id, day_id, exercise_index, rep_unit, rep_value, rest_time FROM workout_exercise_day");
        }
    };


    /**
     * Version 2 to 3: adds status columns, splits workout_class into my_class and class_overall,
     * and moves exercises into exercise_in_day_new, whose key adds group_index.
     */
    public final Migration migration2To3 = new Migration(2, 3) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            if (!database.isOpen()) {
                return;
            }
            // The ALTER statements run only when the reported version is below 3; the CREATE TABLE
            // IF NOT EXISTS statements after them run either way and leave existing tables as they
            // are.
            if (database.getVersion() < 3) {
                database.execSQL("ALTER TABLE workout_class_day  ADD COLUMN is_status_update INTEGER default 0 NOT NULL");
                database.execSQL("ALTER TABLE exercise_history  ADD COLUMN is_status_update INTEGER default 0 NOT NULL");

            }
            database.execSQL("CREATE TABLE IF NOT EXISTS `activity_cache` (`id` INTEGER NOT NULL, `class_id` TEXT NOT NULL, `user_id` TEXT NOT NULL, `date` INTEGER NOT NULL, `type` INTEGER NOT NULL, `achievement_index` INTEGER NOT NULL,`day_index` INTEGER NOT NULL, PRIMARY KEY(`id`))");
            database.execSQL("CREATE TABLE IF NOT EXISTS `my_class` (`id` TEXT NOT NULL,  `is_complete` INTEGER NOT NULL, `is_joined` INTEGER NOT NULL,`download_complete` INTEGER NOT NULL, `short_date_complete` INTEGER NOT NULL,`joined_time` INTEGER NOT NULL, `last_active_time` INTEGER NOT NULL, `is_status_update` INTEGER NOT NULL, PRIMARY KEY(`id`))");
            database.execSQL("CREATE TABLE IF NOT EXISTS `class_overall` (`id` TEXT NOT NULL, `workout_id` TEXT NOT NULL, `name` TEXT,  `level` INTEGER NOT NULL, `total_day` INTEGER NOT NULL, `total_exercise` INTEGER NOT NULL, `total_time` INTEGER NOT NULL, `complete_type` INTEGER NOT NULL, `member_joined` INTEGER NOT NULL, `avg_rating` TEXT, `total_rating` INTEGER NOT NULL, `is_premium` INTEGER NOT NULL, PRIMARY KEY(`id`))");
            database.execSQL("CREATE TABLE IF NOT EXISTS `exercise_in_day_new` (`id` TEXT, `day_id` TEXT NOT NULL, `exercise_index` INTEGER NOT NULL, `rep_unit` TEXT, `rep_value` INTEGER NOT NULL, `rest_time` INTEGER NOT NULL, `group_index` INTEGER NOT NULL, PRIMARY KEY(`day_id`,`exercise_index`,`group_index`))");
            // Each version-2 class becomes a my_class row and a class_overall row, and each
            // exercise of a day an exercise_in_day_new row of group 0, within the version step.
            database.execSQL("INSERT OR REPLACE INTO my_class (id, is_complete, is_joined, download_complete, short_date_complete, joined_time, last_active_time, is_status_update) SELECT id, is_complete, is_joined, download_complete, short_date_complete, 0, 0, 0 FROM workout_class");
            // Columns that version 2 lacks get fixed values: member_joined 0, avg_rating NULL,
            // total_rating 0 and is_premium 0, as the my_class insert above sets both times and
            // the status flag to 0.
            database.execSQL("INSERT OR REPLACE INTO class_overall (id, workout_id, name, level, total_day, total_exercise, total_time, complete_type, member_joined, avg_rating, total_rating, is_premium) SELECT id, workout_id, name, level, total_day, total_exercise, total_time, complete_type, 0, NULL, 0, 0 FROM workout_class");
            database.execSQL("INSERT OR REPLACE INTO exercise_in_day_new (id, day_id, exercise_index, rep_unit, rep_value, rest_time, group_index) SELECT id, day_id, exercise_index, rep_unit, rep_value, rest_time, 0 FROM exercise_in_day");
        }
    };



    /**
     * Sums calories over all rows, and an empty list gives 0. TIME rows hold seconds, so 30
     * becomes 30000 ms. Other rows multiply the rep count by timePerRep, which is taken to be in
     * ms. Weight, hours and MET are combined by roundedProduct.
     */
    public static double calculateCalories(WorkoutDataManager dataManager, List<ResultClassModel> list) {
        double kcal = 0;
        // The weight is read once, from an InfoConfigModel filled by mergeInfoConfig, and used for
        // every row.
        final InfoConfigModel ageWeightCache = GoogleLoginManager.mergeInfoConfig(dataManager.context, new InfoConfigModel());
        for (ResultClassModel classModel : list) {
            double hour;
            if (TextUtils.equals(classModel.repUnit, "TIME")) {
                hour = AppDateUtils.millisToHours(classModel.repValue * 1000);
            } else {
                hour = AppDateUtils.millisToHours(classModel.repValue * classModel.timePerRep);
            }
            kcal += AppUtils.roundedProduct(ageWeightCache.weight, hour, classModel.metMovement);
        }
        return kcal;
    }


    public boolean hasCompletedClass(String classId) {
        // A null count from the DAO counts as not completed.
        Integer num = workoutDao.countWorkoutClasses(classId);
        return num != null && num > 0;
    }

    public boolean hasAnyCompletedClass() {
        Integer total = workoutDao.getTotalCount();
        return total != null && total > 0;
    }

    /**
     * Returns one entry per day from start to end inclusive: the real statistic for a day that has
     * one and a zero entry otherwise. Days 1 to 7 with statistics on days 3 and 5 give zero, zero,
     * stat, zero, stat, zero, zero. Null statistics and those without timeCompleted are first
     * removed from the caller's list in place.
     */
    public final List<StatisticModel> fillDayStatistics(List<StatisticModel> statistics, Date start, Date end) {
        List<StatisticModel> list = new LinkedList<>();
        // A copy, so padding entries never share the caller's start object.
        Date date = new Date(start.getTime());
        int from = AppDateUtils.toDateInt(start);
        int to = AppDateUtils.toDateInt(end);
        for (Iterator<StatisticModel> iterator = statistics.iterator(); iterator.hasNext(); ) {
            StatisticModel statistic = iterator.next();
            if (statistic == null || statistic.timeCompleted == null) {
                iterator.remove();
            }
        }

        // With no usable statistics, every day in the range gets a zero entry.
        if (statistics.isEmpty()) {
            while (from <= to) {
                list.add(new StatisticModel(0, 0, 0, date));
                date = AppDateUtils.addDays(date, 1);
                from = AppDateUtils.toDateInt(date);
            }
        } else {
            // Sorting by completion time lets the single pass below fill gaps in date order.
            Collections.sort(statistics, new Comparator<StatisticModel>() {
                @Override
                public int compare(StatisticModel o1, StatisticModel o2) {
                    return o1.timeCompleted.compareTo(o2.timeCompleted);
                }
            });
            int index = 0;
            while (from <= to && index < statistics.size()) {
                StatisticModel statistic = statistics.get(index);
                int shortDate = statistic.shortDate;
                if (from < shortDate) {
                    while (from < shortDate) {
                        list.add(new StatisticModel(0, 0, 0, date));
                        date = AppDateUtils.addDays(date, 1);
                        from = AppDateUtils.toDateInt(date);
                    }
                }
                list.add(statistic);
                // The walk resumes after this statistic's own day, not after from, so a second
                // statistic on the same day is added with no zero day between them.
                date = AppDateUtils.addDays(AppDateUtils.parseDateInt(statistic.shortDate), 1);
                from = AppDateUtils.toDateInt(date);
                index++;
            }

            // Days after the last statistic, up to end, are padded with zeros.
            while (from <= to) {
                list.add(new StatisticModel(0, 0, 0, date));
                date = AppDateUtils.addDays(date, 1);
                from = AppDateUtils.toDateInt(date);
            }
            Collections.sort(list, new Comparator<StatisticModel>() {
                @Override
                public int compare(StatisticModel o1, StatisticModel o2) {
                    return o1.timeCompleted.compareTo(o2.timeCompleted);
                }
            });
        }
        return list;
    }

    /**
     * Returns twelve entries for January to December of year, the real statistic for a month that
     * has one and a zero entry otherwise; null entries and those without timeCompleted are first
     * removed from the caller's list. Statistics in months 3 and 5 give zeros for 1 and 2, the
     * first, a zero for 4, the second, then zeros for 6 to 12.
     */
    public final List<StatisticModel> fillYearStatistics(List<StatisticModel> statistics, int year) {
        List<StatisticModel> list = new LinkedList<>();
        // Only year, month and day are set; the time of day stays at the current time.
        Calendar now = Calendar.getInstance();
        now.set(Calendar.YEAR, year);
        now.set(Calendar.DAY_OF_MONTH, 1);
        now.set(Calendar.MONTH, Calendar.JANUARY);
        Date date = now.getTime();
        for (Iterator<StatisticModel> iterator = statistics.iterator(); iterator.hasNext(); ) {
            StatisticModel statistic = iterator.next();
            if (statistic == null || statistic.timeCompleted == null) {
                iterator.remove();
            }
        }

        if (statistics.isEmpty()) {
            for (int i = 1; i <= 12; i++) {
                list.add(new StatisticModel(0, 0, 0, date));
                now.add(Calendar.MONTH, 1);
                date = now.getTime();
            }
        } else {
            Collections.sort(statistics, new Comparator<StatisticModel>() {
                @Override
                public int compare(StatisticModel o1, StatisticModel o2) {
                    return o1.timeCompleted.compareTo(o2.timeCompleted);
                }
            });
            // helper is the next month number to fill, 1 to 12.
            int helper = 1;
            int index = 0;
            while (helper <= 12 && index < statistics.size()) {
                StatisticModel statistic = statistics.get(index);
                Date timeComplete = statistic.timeCompleted;
                // The month is the last two digits of the formatted year-month value.
                int month = Integer.parseInt(AppDateUtils.yearMonthFormat.format(timeComplete)) % 100;
                if (helper < month) {
                    while (helper < month) {
                        list.add(new StatisticModel(0, 0, 0, date));
                        now.add(Calendar.MONTH, 1);
                        date = now.getTime();
                        helper++;
                    }
                }
                // A second statistic in the same month is added too and takes the next month's
                // slot, since helper still advances.
                list.add(statistic);
                helper++;
                index++;
                now.add(Calendar.MONTH, 1);
                date = now.getTime();
            }

            while (helper <= 12) {
                list.add(new StatisticModel(0, 0, 0, date));
                now.add(Calendar.MONTH, 1);
                date = now.getTime();
                helper++;
            }
        }
        return list;
    }


    /**
     * Type 1 covers the week from Monday, 2 the month, 3 the year, and 4 the first day of last
     * month up to now; any other type gives the single day of time. The yearly mapper gets the
     * original time, the other mapper the computed bounds.
     */
    public Single<List<StatisticModel>> getStatistics(int type, Date time) {
        Date start = startOfPeriod(type, time);
        Date end = endOfPeriod(type, time);
        // 3: yearly period
        if (type == 3) {
            return workoutDao.getStatistics(start, end)
                    .map(new DatedActivityMapper(this, time));
        } else {
            return workoutDao.getStatisticsBetween(start, end)
                    .map(new DateFilterFunction(this, start, end));
        }
    }


    /**
     * Moves to 23:59:59 on the period's last day, with milliseconds kept from currentTime. For a
     * week this is Monday plus six days, the Monday on or before currentTime. For February the
     * month case gives the 29th in leap years.
     */
    public final Date endOfPeriod(final int period, final Date currentTime) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(currentTime);
        calendar.set(Calendar.HOUR_OF_DAY, 23);
        calendar.set(Calendar.MINUTE, 59);
        calendar.set(Calendar.SECOND, 59);
        if (period == 1) {
            calendar.setFirstDayOfWeek(Calendar.MONDAY);
            calendar.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
            calendar.add(Calendar.DAY_OF_MONTH, 6);
        } else if (period == 2) {
            calendar.set(Calendar.DAY_OF_MONTH, calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
        } else if (period == 3) {
            calendar.set(Calendar.DAY_OF_YEAR, calendar.getActualMaximum(Calendar.DAY_OF_YEAR));
        } else if (period == 4) {
            // For period 4 the end is the current moment, replacing the 23:59:59 set above.
            calendar.setTime(new Date());
        }
        return calendar.getTime();
    }

    /**
     * Moves to 00:00:00.000 on the period's first day.
     */
    public final Date startOfPeriod(final int period, final Date currentTime) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(currentTime);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        if (period == 1) {
            calendar.setFirstDayOfWeek(Calendar.MONDAY);
            calendar.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
        } else if (period == 2) {
            calendar.set(Calendar.DAY_OF_MONTH, 1);
        } else if (period == 3) {
            calendar.set(Calendar.DAY_OF_YEAR, 1);
        } else if (period == 4) {
            calendar.setTime(new Date());
            calendar.set(Calendar.HOUR_OF_DAY, 0);
            calendar.set(Calendar.MINUTE, 0);
            calendar.set(Calendar.SECOND, 0);
            calendar.set(Calendar.MILLISECOND, 0);
            calendar.add(Calendar.MONTH, -1);
            calendar.set(Calendar.DAY_OF_MONTH, 1);
        }

        return calendar.getTime();
    }


    /**
     * Saves freshly built achievements at once, then replays the DAO's merge rows onto a new list
     * and saves that; each save also refreshes the top four.
     */
    public void refreshAchievements() {
        AppDataManager.getInstance(context).saveAchievements(AppUtils.buildAchievements(context));
        saveTopAchievements(AppUtils.buildAchievements(context));
        Completable.create(new CompletableOnSubscribe() {
            @Override
            public void subscribe(CompletableEmitter emitter) throws Exception {
                List<AchievementMerge> achievementMerges = workoutDao.getAchievementMerges();
                // No merge rows: completes without overwriting the achievements saved above.
                if (achievementMerges == null || achievementMerges.size() <= 0) {
                    emitter.onComplete();
                    return;
                }
                List<UserAchievement> achievements = AppUtils.buildAchievements(context);
                for (AchievementMerge merge : achievementMerges) {
                    // A merge row with timeCompleteClass above 0 counts as a full-body completion,
                    // which feeds both the index lookup and the totals below.
                    boolean isFullBody = merge.timeCompleteClass > 0;
                    int achievementIndex = AppUtils.getAchievementIndex(merge.classId, merge.dayIndex, isFullBody);
                    // Rows whose index is 0 or below match no achievement and are skipped.
                    if (achievementIndex <= 0) {
                        continue;
                    }
                    for (UserAchievement achievement : achievements) {
                        if (achievement.getAchievementIndex() == achievementIndex) {
                            // An exception while filling one achievement is printed and the inner
                            // loop still breaks, so the remaining merge rows are still applied.
                            try {
                                achievement.setComplete(true);
                                List<Integer> list = achievement.getListLevel();
                                // Each matching merge row appends its class level, so one
                                // achievement can collect several levels.
                                list.add(merge.classLevel);
                                achievement.setListLevel(list);
                                // The current time, not a stored completion time, so achievements
                                // matched in this pass get nearly equal times.
                                achievement.setTimeComplete(System.currentTimeMillis());
                                achievement.setClassName(merge.className);
                                if (isFullBody) {
                                    // Days 7 and 14 of a full-body class get no calorie or total
                                    // figures.
                                    if (merge.dayIndex != 14 && merge.dayIndex != 7) {
                                        List<ResultClassModel> classResultList = workoutDao.getResultClasses(merge.classId);
                                        achievement.setTotalCalories(calculateCalories(WorkoutDataManager.this, classResultList));
                                        achievement.setTotalExercise(merge.totalExercise);
                                        achievement.setTotalTime(merge.totalTime);
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            break;
                        }
                    }
                }
                AppDataManager.getInstance(context).saveAchievements(achievements);
                saveTopAchievements(achievements);
                emitter.onComplete();
            }
        }).compose(SchedulerTransformers.INSTANCE)
                .subscribe(new CompletableObserver() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onComplete() {
                        // The same message is posted on success and on failure, so listeners
                        // refresh either way.
                        EventBus.getDefault().post(new EventMessage(9));
                    }

                    @Override
                    public void onError(Throwable e) {
                        EventBus.getDefault().post(new EventMessage(9));
                    }
                });
    }

    /**
     * Sorts the given list in place by completion time, earliest first, and stores the first four
     * completed ones; incomplete achievements are skipped without ending the scan. With six
     * completed at times 1 to 6, those at times 1 to 4 are kept.
     */
    public final void saveTopAchievements(List<UserAchievement> achievements) {
        Collections.sort(achievements, new Comparator<UserAchievement>() {
            @Override
            public int compare(UserAchievement achievement, UserAchievement t1) {
                return Long.compare(achievement.getTimeComplete(), t1.getTimeComplete());
            }
        });
        List<UserAchievement> tops = new ArrayList<>();
        for (UserAchievement achievement : achievements) {
            if (tops.size() >= 4) {
                break;
            }
            if (achievement.isComplete()) {
                tops.add(achievement);
            }
        }
        AppDataManager.getInstance(context).setTopAchievements(tops);

    }

    /**
     * The controller's DAO does the insert, and WeightSaveObserver receives the same controller to
     * handle the result.
     */
    public void saveWeight(WeightTracker weightTracker) {
        if (syncPresenter == null) {
            syncPresenter = new WeightSyncController(workoutDao);
        }
        WeightSyncController controller = syncPresenter;
        controller.workoutDao.insertWeightTracker(weightTracker)
                .compose(SchedulerTransformers.INSTANCE)
                .subscribe(new WeightSaveObserver(controller));

    }

}
