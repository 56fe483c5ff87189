/*
 * Handles the loaded ClassOverall for ReviewSubmitPresenter's result screen. It registers the
 * subscription, removes the class from the app's unlocked list, fills the activity's banner, level
 * icons, title and exercise progress, and on workout day 7 or 14 may mark a matching achievement
 * complete. On error it posts an EventBus message and closes the activity.
 */
package unnamed;

import org.greenrobot.eventbus.EventBus;

import android.app.Activity;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.solmerex.women.homeworkout.MainApplication;
import com.solmerex.women.homeworkout.achievement.UserAchievement;
import com.solmerex.women.homeworkout.database.entity.ClassOverall;
import com.solmerex.women.homeworkout.result.ResultTodayActivity;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

import java.util.List;
import java.util.Objects;

public class ResultTodayClassObserver implements SingleObserver {

    public final ReviewSubmitPresenter host;

    public ResultTodayClassObserver(ReviewSubmitPresenter presenter) {
        host = presenter;
    }

    @Override
    public void onSubscribe(Disposable d) {
        host.disposables.add(d);
    }

    @Override
    public void onSuccess(Object x) {
        ClassOverall classOverall = (ClassOverall) x;
        ResultTodayActivity activity = (ResultTodayActivity) host.view;
        // A null view fails here with a NullPointerException before any UI work.
        Objects.requireNonNull(activity);
        if (classOverall != null) {
            MainApplication app = MainApplication.instance;
            String id = classOverall.id;
            List<String> newClassIds = app.unlockedClassIds;
            // The finished class loses its one-session (rewarded ad) unlock. A null or empty list
            // is left alone.
            if (newClassIds != null && !newClassIds.isEmpty()) {
                app.unlockedClassIds.remove(id);
            }
        }
        // Stored even when null; the UI block below is then skipped.
        activity.classOverall = classOverall;
        int i = 0;
        if (classOverall != null) {
            // The assignment also records the class id as the activity's pendingClassId; a banner
            // id of 0 leaves the current image in place.
            int bannerResId = IntentUtils.getBannerResId(activity.pendingClassId = classOverall.id);
            ImageView ivBannerClass = activity.ivBannerClass;
            if (ivBannerClass != null && bannerResId != 0) {
                ivBannerClass.setImageResource(bannerResId);
            }
            // mark every level up to the class level as reached
            int level = classOverall.level;
            // Level 0 selects beginner only, 1 adds intermediate, and any other value, negative
            // ones included, selects all three icons.
            if (level == 0) {
                ImageView ivBeginner = activity.ivBeginner;
                if (ivBeginner != null) {
                    ivBeginner.setSelected(true);
                }
            } else if (level == 1) {
                ImageView ivBeginner = activity.ivBeginner;
                if (ivBeginner != null) {
                    ivBeginner.setSelected(true);
                }
                ImageView ivIntermediate = activity.ivIntermediate;
                if (ivIntermediate != null) {
                    ivIntermediate.setSelected(true);
                }
            } else {
                ImageView ivAdvanced = activity.ivAdvanced;
                if (ivAdvanced != null) {
                    ivAdvanced.setSelected(true);
                }
                ImageView ivBeginner = activity.ivBeginner;
                if (ivBeginner != null) {
                    ivBeginner.setSelected(true);
                }
                ImageView ivIntermediate = activity.ivIntermediate;
                if (ivIntermediate != null) {
                    ivIntermediate.setSelected(true);
                }
            }
            TextView tvCongraClass = activity.tvCongraClass;
            if (tvCongraClass != null) {
                tvCongraClass.setText(classOverall.name);
            }
            int completedCount;
            // A failed count is logged and treated as zero completed exercises, so the progress
            // bar and percentage still show.
            try {
                completedCount = activity.dbHelper.workoutDao.countExercises(classOverall.id);
            } catch (Exception e) {
                e.printStackTrace();
                completedCount = 0;
            }
            ProgressBar progressExercise = activity.progressExercise;
            if (progressExercise != null) {
                progressExercise.setMax(classOverall.totalExercice);
                activity.progressExercise.setProgress(completedCount);
            }
            // The int product is cast to double before dividing: 6 completed of 20 gives 600.0 /
            // 20 = 30.0.
            double percent = (double) (completedCount * 100) / classOverall.totalExercice;
            TextView tvPercent = activity.tvPercent;
            if (tvPercent != null) {
                tvPercent.setText(String.format("%s%%", AppUtils.formatDecimal1(percent)));
            }
        }
        // Saved achievements are used when present; otherwise the list comes from
        // AppUtils.buildAchievements and is saved only if an achievement gets completed below.
        List<UserAchievement> list = activity.userPrefs.getUserAchievements();
        if (list == null || list.isEmpty()) {
            list = AppUtils.buildAchievements(activity);
        }
        int dayCount = activity.workoutDayIndex;
        // Only workout day 7 or 14 can complete an achievement; any other day ends the method
        // here.
        if (dayCount == 7 || dayCount == 14) {
            int achievementIndex = AppUtils.getAchievementIndex(classOverall.id, dayCount, false);
            // Indexes of 0 or below skip the search.
            if (achievementIndex > 0) {
                for (; i < list.size(); i++) {
                    UserAchievement achievement = list.get(i);
                    // Only the first achievement with the matching index is updated; the method
                    // returns after it whether saving succeeds or throws.
                    if (achievement.getAchievementIndex() == achievementIndex) {
                        try {
                            list.get(i).setComplete(true);
                            List<Integer> listLevel = achievement.getListLevel();
                            // Appends the class level to the achievement's recorded levels, so
                            // completing it again adds the level again.
                            listLevel.add(Integer.valueOf(classOverall.level));
                            list.get(i).setListLevel(listLevel);
                            list.get(i).setTimeComplete(System.currentTimeMillis());
                            list.get(i).setClassName(classOverall.name);
                            // The whole list, unchanged entries included, is saved before the
                            // achievement is shown.
                            activity.userPrefs.saveAchievements(list);
                            activity.showAchievement(list.get(i));
                            return;
                        } catch (Exception e) {
                            e.printStackTrace();
                            return;
                        }
                    }
                }
                return;
            }
        }
    }

    @Override
    public void onError(Throwable e) {
        // Posts an EventMessage with code 6 and then finishes the activity, so a failed load
        // closes the result screen.
        Activity activity = (ResultTodayActivity) host.view;
        Objects.requireNonNull(activity);
        EventBus.getDefault().post(new EventMessage(6));
        activity.finish();
    }
}
