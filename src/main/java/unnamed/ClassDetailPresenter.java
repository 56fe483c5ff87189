package unnamed;

import android.content.Context;

import com.solmerex.women.homeworkout.database.entity.WorkoutExercise;

import io.reactivex.disposables.CompositeDisposable;

import java.util.HashMap;
import java.util.Map;

/**
 * Loads the info tab's exercise catalogue: from the local database for a downloaded class, else
 * from the server; the observers hand the result to the view (FragmentInfo).
 */
public class ClassDetailPresenter {
    public Context context;
    public FragmentTarget view;
    public WorkoutDataManager localDatabase;
    public WorkoutRemoteSource dataHelper;
    public CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Exercises of the class by id.
     */
    public Map<String, WorkoutExercise> exerciseMap = new HashMap<>();

    public ClassDetailPresenter(Context context, FragmentTarget view) {
        this.context = context;
        this.view = view;
        this.localDatabase = new WorkoutDataManager(context);
        this.dataHelper = new WorkoutRemoteSource(context);
    }
}
