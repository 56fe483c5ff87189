package unnamed;

import android.content.Context;

import com.solmerex.women.homeworkout.database.entity.WorkoutExercise;

import io.reactivex.disposables.CompositeDisposable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The class information screen's data: the class's exercises (from the database when the class is
 * downloaded, else from the server) keyed by id, and the exercises of its days, from which the
 * screen computes the calories.
 */
public class ClassInfoPresenter {
    public final Context context;
    public final ClassInfoView view;
    public final WorkoutDataManager workoutDataManager;
    public final WorkoutDataManager dataManager;
    public final WorkoutRemoteSource remoteDataManager;
    public final CompositeDisposable disposables = new CompositeDisposable();
    public final Map<String, WorkoutExercise> exerciseMap = new HashMap<>();

    public ClassInfoPresenter(Context context, ClassInfoView view) {
        this.context = context;
        this.view = view;
        this.workoutDataManager = new WorkoutDataManager(context);
        this.dataManager = workoutDataManager;
        this.remoteDataManager = new WorkoutRemoteSource(context);
    }

    public void putExercises(List<WorkoutExercise> exercises) {
        exerciseMap.clear();
        if (exercises == null) return;
        for (WorkoutExercise exercise : exercises) {
            exerciseMap.put(exercise.id, exercise);
        }
    }
}
