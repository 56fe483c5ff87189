/*
 * Applies a loaded list of exercises for one workout day to the ExerciseInDayActivity held by the
 * presenter. On success it looks up the day's class to decide whether thumbnails show, fills the
 * adapter, and relabels the download text when the last exercise is complete. If the activity has
 * no workout day, it clears the application's remote-loaded flag and finishes. Loading is hidden
 * on empty or null data, after success and on error.
 */
package unnamed;

import android.widget.TextView;

import com.solmerex.women.burnfat.homeworkout.R;
import com.solmerex.women.homeworkout.MainApplication;
import com.solmerex.women.homeworkout.database.entity.MyClass;
import com.solmerex.women.homeworkout.database.entity.WorkoutClassDay;
import com.solmerex.women.homeworkout.exercise.exerciseinday.AdapterExerciseInDay;
import com.solmerex.women.homeworkout.exercise.exerciseinday.ExerciseInDayActivity;
import com.solmerex.women.homeworkout.exercise.exerciseinday.ExerciseInDayModel;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

import java.util.List;

public class ExerciseInDayObserver implements SingleObserver<List<ExerciseInDayModel>> {

    public final ExerciseInDayPresenter presenter;

    public ExerciseInDayObserver(ExerciseInDayPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSubscribe(Disposable d) {

    }

    @Override
    public void onSuccess(List<ExerciseInDayModel> data) {
        if (data == null || data.isEmpty()) {
            ((ExerciseInDayActivity) presenter.view).hideLoading();
        } else {
            ExerciseInDayActivity view = ((ExerciseInDayActivity) presenter.view);
            WorkoutClassDay workoutClassDay = view.workoutClassDay;
            if (workoutClassDay == null) {
                // With no workout day, the flag is cleared and the activity finishes, and
                // hideLoading still runs afterward.
                MainApplication.instance.isRemoteLoaded = false;
                view.finish();
            } else {
                ExerciseInDayPresenter mPresenter = view.presenter;
                String classId = workoutClassDay.classId;
                MyClass myClass = mPresenter.repository.getClassById(classId);
                // Thumbnails show only when the repository finds the class and its download is
                // complete. A missing class leaves them off.
                boolean showThumb = false;
                if (myClass != null) {
                    showThumb = myClass.downloadComplete;
                }
                if (!data.isEmpty()) {
                    AdapterExerciseInDay adapter = view.adapter;
                    if (adapter != null) {
                        adapter.showThumbnail = showThumb;
                        adapter.setExercises(data);
                    }
                    // Only the last exercise is checked. If it is complete, the text switches to
                    // the start label; otherwise the text is left as it was.
                    ExerciseInDayModel model = data.get(data.size() - 1);
                    TextView tvDownloadExercise = view.tvDownloadExercise;
                    if (tvDownloadExercise != null && model != null && model.isComplete) {
                        tvDownloadExercise.setText(R.string.all_start);
                    }
                }
            }
            ((ExerciseInDayActivity) presenter.view).hideLoading();
        }
    }

    @Override
    public void onError(Throwable e) {
        ((ExerciseInDayActivity) presenter.view).hideLoading();
    }
}
