/*
 * Given the class loaded for the result screen, reads its result entries from the database and
 * totals their calories with WorkoutDataManager.calculateCalories. The total, formatted by
 * AppUtils.formatDecimal1, goes into the activity's calories label.
 */
package unnamed;

import com.solmerex.women.homeworkout.database.entity.ClassOverall;
import com.solmerex.women.homeworkout.result.ResultClassActivity;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

/**
 * The finished class's calories: every exercise of its days, by the user's weight and MET.
 */
public class ClassOverallLoadObserver implements SingleObserver<ClassOverall> {
    public final ReviewPresenter presenter;

    public ClassOverallLoadObserver(ReviewPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSubscribe(Disposable d) {
        presenter.disposables.add(d);
    }

    @Override
    public void onSuccess(ClassOverall classOverall) {
        ResultClassActivity activity = (ResultClassActivity) presenter.view;
        WorkoutDataManager dataManager = new WorkoutDataManager(activity);
        double calories = WorkoutDataManager.calculateCalories(dataManager, dataManager.workoutDao.getResultClasses(classOverall.id));
        // The label is skipped when it is null. A failed lookup only prints the stack trace and
        // leaves the label unchanged.
        if (activity.tvCalories != null) {
            activity.tvCalories.setText(AppUtils.formatDecimal1(calories));
        }
    }

    @Override
    public void onError(Throwable e) {
        e.printStackTrace();
    }
}
