/*
 * Loads one class's days for the plan tab. The database read goes through the shared scheduler
 * transformer, and an empty result falls back to the server. The view then gets either the days or
 * its empty state, with the loading indicator hidden in both cases.
 */
package unnamed;

import android.content.Context;

import com.solmerex.women.homeworkout.database.entity.WorkoutClassDay;

import io.reactivex.Single;
import io.reactivex.disposables.CompositeDisposable;

import java.util.List;

/**
 * The plan tab's days: the stored days of the class, or, before it is downloaded, the server's.
 */
public class FragmentProcessPresenterImpl implements FragmentProcessPresenter {
    public Context context;
    public ProcessView view;
    public WorkoutDao repository;
    public WorkoutRemoteSource remoteSource;
    public CompositeDisposable compositeDisposable = new CompositeDisposable();

    public FragmentProcessPresenterImpl(Context context, ProcessView view) {
        this.context = context;
        this.view = view;
        this.repository = new WorkoutDataManager(context).workoutDao;
        this.remoteSource = new WorkoutRemoteSource(context);
    }

    @Override
    public void loadData(final String classId) {
        Single<List<WorkoutClassDay>> storedDays = repository.getWorkoutClassDaysFor(classId)
                .compose(SchedulerTransformers.INSTANCE);
        // A failure of either the local read or the server fetch ends in showEmptyState(false).
        // Days from the server are shown without being stored here.
        compositeDisposable.add(storedDays
                .flatMap(days -> days.isEmpty() ? remoteSource.fetchClassDays(classId) : Single.just(days))
                .subscribe((List<WorkoutClassDay> days) -> {
                    view.hideLoading();
                    view.showDays(days);
                }, error -> {
                    view.hideLoading();
                    view.showEmptyState(false);
                }));
    }
}
