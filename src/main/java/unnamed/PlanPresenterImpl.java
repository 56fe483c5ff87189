package unnamed;

import android.content.Context;

import com.solmerex.women.homeworkout.plan.PlanFragment;

import io.reactivex.disposables.CompositeDisposable;

/**
 * Loads the plans from the database (WorkoutDao.getPlans) for the plans tab.
 */
public class PlanPresenterImpl implements PlanPresenter {
    public final Context context;
    public final PlanFragment view;
    public final WorkoutDao repository;
    public final CompositeDisposable disposables = new CompositeDisposable();

    public PlanPresenterImpl(Context context, PlanFragment view) {
        this.context = context;
        this.view = view;
        this.repository = new WorkoutDataManager(context).workoutDao;
    }

    @Override
    public void fetchPlans() {
        repository.getPlans()
                .compose(SchedulerTransformers.INSTANCE)
                .subscribe(new PlansObserver(this));
    }
}
