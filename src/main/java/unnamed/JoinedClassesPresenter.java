/*
 * loadClasses reads all classes synchronously, keeps the ids of the joined ones, then asks the DAO
 * for the overall rows of those ids. The chain passes through SchedulerTransformers.INSTANCE and
 * delivers the list to ClassListObserver. The disposables field is the presenter's container for
 * subscriptions.
 */
package unnamed;

import android.content.Context;

import com.solmerex.women.homeworkout.database.entity.ClassOverall;
import com.solmerex.women.homeworkout.database.entity.MyClass;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Function;

/**
 * Loads the classes the user has joined for the "my classes" screen.
 */
public class JoinedClassesPresenter {
    public final ActivityHost view;
    public final WorkoutDataManager dataManager;
    public CompositeDisposable disposables = new CompositeDisposable();

    public JoinedClassesPresenter(Context context, ActivityHost view) {
        this.view = view;
        // The data manager is built from the given context; its workoutDao serves both queries
        // below.
        this.dataManager = new WorkoutDataManager(context);
    }

    public void loadClasses() {
        // fromCallable runs the synchronous getClassesSync read only when the chain is subscribed,
        // not when loadClasses is called.
        Single.fromCallable(new Callable<List<String>>() {
            @Override
            public List<String> call() {
                List<String> ids = new ArrayList<>();
                for (MyClass myClass : dataManager.workoutDao.getClassesSync()) {
                    // Only joined classes are kept, and the ids stay in the order getClassesSync
                    // returns them.
                    if (myClass.isJoined) {
                        ids.add(myClass.id);
                    }
                }
                return ids;
            }
        }).flatMap(new Function<List<String>, SingleSource<List<ClassOverall>>>() {
            @Override
            public SingleSource<List<ClassOverall>> apply(List<String> ids) {
                // With no joined classes the DAO is not queried, and the observer receives an
                // empty list right away.
                if (ids.isEmpty()) {
                    return Single.just((List<ClassOverall>) new ArrayList<ClassOverall>());
                }
                return dataManager.workoutDao.getClassOverallList(ids);
            }
        }).compose(SchedulerTransformers.INSTANCE).subscribe(new ClassListObserver(this));
    }
}
