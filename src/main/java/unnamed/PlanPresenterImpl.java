/*
 * Builds the plans tab's data: fetchPlans asks the remote source for workout groups, storeGroups
 * writes them to the database on the io scheduler, and the plans are then read back from the
 * database. The rows go to PlansObserver, which registers its subscription in disposables and
 * fills the view.
 */
package unnamed;

import android.content.Context;

import com.solmerex.women.homeworkout.database.entity.ClassOverall;
import com.solmerex.women.homeworkout.database.entity.WorkoutGroup;
import com.solmerex.women.homeworkout.plan.PlanFragment;

import io.reactivex.Completable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads the plans tab: the server's workout groups are stored with their classes, then the plans
 * are read from the database (WorkoutDao.getPlans); without the server the stored plans are read.
 */
public class PlanPresenterImpl implements PlanPresenter {
    public final Context context;
    public final PlanFragment view;
    public final WorkoutDao repository;
    public final WorkoutRemoteSource remoteSource;
    /**
     * Holds the subscription that PlansObserver adds in onSubscribe.
     */
    public final CompositeDisposable disposables = new CompositeDisposable();

    public PlanPresenterImpl(Context context, PlanFragment view) {
        this.context = context;
        this.view = view;
        this.repository = new WorkoutDataManager(context).workoutDao;
        this.remoteSource = new WorkoutRemoteSource(context);
    }

    @Override
    public void fetchPlans() {
        // onErrorComplete turns a failed fetch or a failed insert into completion, so getPlans
        // runs either way and the tab shows whatever was stored before.
        remoteSource.fetchWorkoutGroups()
                .observeOn(Schedulers.io())
                .flatMapCompletable(this::storeGroups)
                .onErrorComplete()
                .andThen(repository.getPlans())
                .compose(SchedulerTransformers.INSTANCE)
                .subscribe(new PlansObserver(this));
    }

    public Completable storeGroups(List<WorkoutGroup> groups) {
        List<ClassOverall> classes = new ArrayList<>();
        for (WorkoutGroup group : groups) {
            if (group.listClassOverall != null) classes.addAll(group.listClassOverall);
        }
        // Classes are inserted before their groups; a group whose listClassOverall is null
        // contributes no classes.
        return repository.insertClassOveralls(classes).andThen(repository.insertWorkoutGroups(groups));
    }
}
