/*
 * Receives the workout exercises loaded for one class and, if any arrive, inserts them into the
 * presenter's local database, passing presenter, class id and list on to InsertExercisesObserver.
 * On a load error it switches the presenter's view, cast to FragmentInfo, to a no-data state
 * offering retry.
 */
package unnamed;

import android.view.View;

import com.solmerex.women.burnfat.homeworkout.R;
import com.solmerex.women.homeworkout.database.entity.WorkoutExercise;
import com.solmerex.women.homeworkout.detail.FragmentInfo;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

import java.util.List;

public class ClassDetailLoadObserver implements SingleObserver<List<WorkoutExercise>> {
    public final ClassDetailPresenter presenter;
    public final String classId;

    public ClassDetailLoadObserver(final ClassDetailPresenter presenter, String classId) {
        this.presenter = presenter;
        this.classId = classId;
    }

    @Override
    public void onSubscribe(Disposable d) {
        // Adding the subscription to the presenter's disposables lets it be cancelled with the
        // presenter's other work.
        presenter.disposables.add(d);
    }

    @Override
    public void onSuccess(final List<WorkoutExercise> list) {
        // A null or empty result ends here: nothing is inserted and the view is left untouched.
        if (list != null && !list.isEmpty()) {
            presenter.localDatabase.workoutDao.insertWorkoutExercises(list)
                    .compose(SchedulerTransformers.INSTANCE)
                    .subscribe(new InsertExercisesObserver(presenter, classId, list));
        }
    }

    @Override
    public void onError(Throwable e) {
        final FragmentInfo fragment = (FragmentInfo)presenter.view;
        if (fragment != null) {
            if(fragment.viewNoInternet != null) {
                fragment.viewNoInternet.setVisibility(View.VISIBLE);
            }
            if(fragment.activity != null) fragment.activity.resetFragmentsState();
            // Fragment.getString throws IllegalStateException on a detached fragment; the catch
            // keeps that, or a null view field, from crashing and only logs it.
            try{
                fragment.tvActionEmpty.setText(fragment.getString(R.string.retry));
                fragment.tvEmptyDes.setText(fragment.getString(R.string.no_data));
                fragment.ivEmpty.setImageResource(R.drawable.vector_empty_data);
            } catch (Exception eGet){
                eGet.printStackTrace();
            }
        }
    }
}
