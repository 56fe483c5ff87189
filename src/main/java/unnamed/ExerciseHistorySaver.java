/*
 * Stores one finished exercise's history record, then decides how the video player screen moves
 * on. The record is inserted through the DAO as an RxJava Completable, and the player activity is
 * updated only when the insert succeeds. First the callback saves the class id used to refresh
 * statistics. It then takes one of three paths: it finishes the workout, with or without an
 * interstitial ad; it closes the screen when no exercise remains; or it advances to the next
 * exercise and starts a rest.
 */
package unnamed;

import org.greenrobot.eventbus.EventBus;

import android.content.Context;

import com.solmerex.women.homeworkout.database.entity.ExerciseHistory;
import com.solmerex.women.homeworkout.video.VideoPlayerActivity;

import io.reactivex.CompletableObserver;
import io.reactivex.disposables.Disposable;

import java.util.Objects;

public class ExerciseHistorySaver {
    public Context context;
    public VideoPlayerHost activity;
    public WorkoutDataManager dbHelper;
    public WorkoutDao historyDao;
    /**
     * Copied from each saveHistory call and read later in the insert callback.
     */
    public boolean skipAd;

    public ExerciseHistorySaver(Context context, VideoPlayerHost activity) {
        this.context = context;
        this.activity = activity;
        this.dbHelper = new WorkoutDataManager(context);
        this.historyDao = dbHelper.workoutDao;
    }

    /**
     * The flags only matter once the insert succeeds. skipAd with isClassResult finishes without
     * an ad. finishDay or isClassResult shows the interstitial first. Otherwise the exercise
     * player's remaining exercises decide.
     */
    public void saveHistory(ExerciseHistory historyEntity, boolean advanceExercise, boolean finishDay, boolean isClassResult, boolean skipAd) {
        this.skipAd = skipAd;
        // A null record skips the insert, the flag changes and all navigation.
        if (historyEntity == null) {
            Objects.requireNonNull((VideoPlayerActivity) activity);
            return;
        }

        // The flag and the reload request are set before the insert, so they stay set even if the
        // insert fails.
        historyEntity.isStatusUpdate = true;
        AppDataManager.getInstance(context).setReloadDataProcess(true);

        historyDao.insertExerciseHistoryItem(historyEntity).compose(SchedulerTransformers.INSTANCE).subscribe(new CompletableObserver() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onComplete() {
                VideoPlayerActivity playerActivity = (VideoPlayerActivity) activity;
                AppDataManager preferenceEditor = playerActivity.preferences;
                // If either is null, the statistics refresh key is not written.
                if (preferenceEditor != null && playerActivity.workoutDay != null) {
                    StringUtils.saveString(preferenceEditor.sharedPreferences,
                            "key_class_id_refresh_statistic", playerActivity.workoutDay.classId);
                }
                if (skipAd && isClassResult) {
                    playerActivity.currentExerciseIndex = 0;
                    new WorkoutFinishCallback(playerActivity, true).onComplete();
                } else {
                    if (finishDay || isClassResult) {
                        playerActivity.currentExerciseIndex = 0;
                        // The finish callback runs after the ad and receives isClassResult, while
                        // the no-ad branch above passes true.
                        InterstitialAdHelper.show(playerActivity, "Interstitial_Android",
                                new WorkoutFinishCallback(playerActivity, isClassResult));
                    } else {
                        // After the last exercise, the session is saved, the players are released
                        // and the activity is finished.
                        if (!playerActivity.exercisePlayer.hasMoreExercises()) {
                            EventBus.getDefault().post(new EventMessage(6));
                            playerActivity.saveSessionProgress();
                            playerActivity.releasePlayers();
                            playerActivity.finish();
                        } else {
                            // The next exercise becomes current before the rest that shows it.
                            playerActivity.exercisePlayer.currentIndex++;
                            if (advanceExercise) {

                                ExercisePlayer player = playerActivity.exercisePlayer;
                                if (player != null) {
                                    player.pause();
                                }
                                playerActivity.startRest();
                                EventBus.getDefault().post(new EventMessage(6));
                            } else {
                                ExercisePlayer player = playerActivity.exercisePlayer;
                                if (player != null) {
                                    player.pause();
                                }
                                playerActivity.startRest();
                                EventBus.getDefault().post(new EventMessage(6));
                            }
                        }
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                // A failed insert changes nothing; the host is only checked.
                Objects.requireNonNull((VideoPlayerActivity) activity);
            }
        });
    }
}
