package unnamed;

import com.solmerex.women.homeworkout.database.entity.ClassOverall;
import com.solmerex.women.homeworkout.database.entity.MyClass;
import com.solmerex.women.homeworkout.database.entity.WorkoutClass;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

/**
 * Migration 2 to 3: splits each version-2 workout_class row into the user's part (my_class) and
 * the class description (class_overall).
 */
public class WorkoutClassMigrationObserver implements SingleObserver<List<WorkoutClass>> {
    public final WorkoutDataManager dataManager;

    public WorkoutClassMigrationObserver(WorkoutDataManager dataManager) {
        this.dataManager = dataManager;
    }

    @Override
    public void onSubscribe(Disposable d) {

    }

    @Override
    public void onSuccess(List<WorkoutClass> workoutClasses) {
        if (workoutClasses == null || workoutClasses.isEmpty()) {
            return;
        }
        List<MyClass> classes = new ArrayList<>();
        List<ClassOverall> overalls = new ArrayList<>();
        for (WorkoutClass workoutClass : workoutClasses) {
            classes.add(new MyClass(workoutClass.id, workoutClass.isComplete, workoutClass.isJoined, workoutClass.downloadComplete,
                    workoutClass.shortDateComplete, workoutClass.joinedTime, workoutClass.lastActiveTime));
            ClassOverall overall = new ClassOverall();
            overall.id = workoutClass.id;
            overall.workoutId = workoutClass.workoutId;
            overall.name = workoutClass.name;
            overall.level = workoutClass.level;
            overall.totalDay = workoutClass.totalDay;
            overall.totalExercice = workoutClass.totalExercice;
            overall.totalTime = workoutClass.totalTime;
            overall.completeType = workoutClass.completeType;
            overalls.add(overall);
        }
        dataManager.workoutDao.insertClasses(classes)
                .andThen(dataManager.workoutDao.insertClassOveralls(overalls))
                .compose(SchedulerTransformers.INSTANCE)
                .subscribe(NoOpAction.INSTANCE, Throwable::printStackTrace);
    }

    @Override
    public void onError(Throwable e) {
        e.printStackTrace();
    }
}
