/*
 * Loads the exercises of one workout class day and pushes the outcome into the exercise-in-day
 * fragment. loadExercises shows the loading view, then runs two DAO reads inside a Completable
 * whose subscription is kept in disposables. onComplete fills the fragment's adapter and sets the
 * detail activity's action button, or shows the empty state when there are no exercises. onError
 * shows the empty state. The view must be a FragmentExerciseInDay, since every step casts it.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;

import com.solmerex.women.burnfat.homeworkout.R;
import com.solmerex.women.homeworkout.database.entity.MyClass;
import com.solmerex.women.homeworkout.database.entity.WorkoutClassDay;
import com.solmerex.women.homeworkout.detail.ClassDetailActivity;
import com.solmerex.women.homeworkout.exercise.exerciseinday.AdapterExerciseInDay;
import com.solmerex.women.homeworkout.exercise.exerciseinday.ExerciseInDayModel;
import com.solmerex.women.homeworkout.exercise.exerciseinday.FragmentExerciseInDay;

import io.reactivex.Completable;
import io.reactivex.CompletableEmitter;
import io.reactivex.CompletableObserver;
import io.reactivex.CompletableOnSubscribe;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.List;

public class FragmentExerciseInDayPresenter {
    public WorkoutDataManager database;
    /**
     * Collects each load's subscription so that they can be disposed together.
     */
    public CompositeDisposable disposables;
    public WorkoutDao workoutDao;
    public ExerciseInDayView view;

    /**
     * This field and exercises are written by the read in subscribe and read in onComplete; each
     * load overwrites the values from the previous one.
     */
    public WorkoutClassDay workoutClassDay;
    public List<ExerciseInDayModel> exercises;

    public FragmentExerciseInDayPresenter(Context context, ExerciseInDayView view) {
        this.disposables = new CompositeDisposable();
        this.view = view;
        this.database = new WorkoutDataManager(context);
        this.workoutDao = database.workoutDao;
    }

    public void loadExercises(final String workoutClassDayId) {
        FragmentExerciseInDay fragment = (FragmentExerciseInDay) view;
        RelativeLayout viewLoading = fragment.viewLoading;
        // The loading view is shown and the empty layout hidden before the query starts, so an
        // earlier empty state does not stay visible during loading.
        if (viewLoading != null) {
            viewLoading.setVisibility(View.VISIBLE);
        }
        RelativeLayout layoutEmpty = fragment.layoutEmpty;
        if (layoutEmpty != null) {
            layoutEmpty.setVisibility(View.GONE);
        }


        // Both DAO reads run inside subscribe, on the scheduler that
        // SchedulerTransformers.INSTANCE applies, and fill the presenter fields read in
        // onComplete.
        Completable.create(new CompletableOnSubscribe() {
            @Override
            public void subscribe(CompletableEmitter emitter) {
                workoutClassDay = workoutDao.getWorkoutClassDayByKey(workoutClassDayId);
                // If the key lookup returns null, reading workoutClassDay.id throws.
                // Completable.create routes that exception to onError, which shows the empty
                // state.
                exercises = workoutDao.getExerciseInDayModelsSync(workoutClassDay.id);
                emitter.onComplete();
            }
        })
                .compose(SchedulerTransformers.INSTANCE)
                .subscribe(new CompletableObserver() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onComplete() {
                        RelativeLayout viewLoading = ((FragmentExerciseInDay) view).viewLoading;
                        if (viewLoading != null) {
                            viewLoading.setVisibility(View.GONE);
                        }
                        FragmentExerciseInDay fragment = (FragmentExerciseInDay) view;
                        // A null day keeps the fragment's existing workoutClassDay, whose classId
                        // is then used for the class lookup.
                        if (workoutClassDay != null) {
                            fragment.workoutClassDay = workoutClassDay;
                        }
                        fragment.showsStatusText = true;
                        FragmentExerciseInDayPresenter presenter = fragment.presenter;
                        String classId = fragment.workoutClassDay.classId;
                        // This lookup runs inside onComplete, not in the Completable's subscribe
                        // step.
                        MyClass myClass = presenter.workoutDao.getClassById(classId);
                        // A class missing from the database counts as not downloaded, so the
                        // adapter hides thumbnails.
                        boolean downloadComplete = myClass == null ? false : myClass.downloadComplete;
                        if (exercises != null && !exercises.isEmpty()) {
                            fragment.ttsChecked = false;
                            RelativeLayout layoutEmpty = fragment.layoutEmpty;
                            if (layoutEmpty != null) {
                                layoutEmpty.setVisibility(View.GONE);
                            }
                            AdapterExerciseInDay adapter = fragment.adapter;
                            if (adapter != null) {
                                adapter.showThumbnail = downloadComplete;
                                adapter.setExercises(exercises);
                            }
                            // Update the action button of the detail screen
                            if (fragment.activity != null) {
                                boolean downloaded = fragment.downloaded;
                                // Code 13 with the download label is chosen only for a joined
                                // class whose exercises are not downloaded; every other case gets
                                // code 9 with the start label. For example, joined=true and
                                // downloaded=false gives 13, while joined=false gives 9.
                                fragment.actionCode = !downloaded && fragment.joined ? 13 : 9;
                                fragment.actionLabel = fragment.getString(!downloaded && fragment.joined ? R.string.download_exercise : R.string.all_start);
                                // The button is updated only while the detail activity is showing
                                // the exercise page.
                                if (fragment.activity.isExercisePageShown()) {
                                    if (!fragment.showsStatusText) {
                                        fragment.activity.updateButtonState(0, "");
                                    } else {
                                        ClassDetailActivity activity = fragment.activity;
                                        boolean joined = fragment.joined;
                                        // A user who has not joined gets code 4 with the join
                                        // label; a joined user gets the actionCode and actionLabel
                                        // chosen above.
                                        activity.updateButtonState(!joined ? 4 : fragment.actionCode, !joined ? fragment.getString(R.string.all_join) : fragment.actionLabel);
                                    }
                                }
                            }
                        } else {
                            // A null or empty list shows the empty layout and tells the fragment
                            // it is empty.
                            if (fragment.layoutEmpty != null) fragment.layoutEmpty.setVisibility(View.VISIBLE);
                            fragment.updateEmptyState(true);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        FragmentExerciseInDay fragment = (FragmentExerciseInDay) view;
                        // Any failure, including a missing day, ends like an empty result: the
                        // loading view is hidden and the empty layout shown.
                        if (fragment.viewLoading != null) fragment.viewLoading.setVisibility(View.GONE);
                        if (fragment.layoutEmpty != null) fragment.layoutEmpty.setVisibility(View.VISIBLE);
                        fragment.updateEmptyState(true);
                    }
                });

    }
}
