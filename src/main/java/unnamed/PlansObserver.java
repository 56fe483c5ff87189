package unnamed;

import com.solmerex.women.homeworkout.database.entity.ClassOverall;
import com.solmerex.women.homeworkout.plan.GroupPlanModel;
import com.solmerex.women.homeworkout.plan.PlanModel;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Groups the plan rows (one per class, already in group order) into one GroupPlanModel per group
 * and hands them to the plans tab; a failed read shows the empty state. Both leave the tab in
 * its empty state (3), from which re-selecting it or a connectivity change loads again; showPlans
 * moves it to shown (2) when there are rows.
 */
public final class PlansObserver implements SingleObserver<List<PlanModel>> {
    public final PlanPresenterImpl presenter;

    public PlansObserver(PlanPresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSubscribe(Disposable d) {
        presenter.disposables.add(d);
    }

    @Override
    public void onSuccess(List<PlanModel> rows) {
        Map<String, GroupPlanModel> groups = new LinkedHashMap<>();
        for (PlanModel row : rows) {
            GroupPlanModel group = groups.get(row.groupId);
            if (group == null) {
                group = new GroupPlanModel(row.groupId, row.groupName, new ArrayList<>());
                groups.put(row.groupId, group);
            }
            ClassOverall classOverall = new ClassOverall();
            classOverall.id = row.classId;
            classOverall.workoutId = row.workoutId;
            classOverall.name = row.className;
            classOverall.avgRating = row.avgRating;
            classOverall.level = row.classLevel;
            classOverall.priority = row.classPriority;
            classOverall.totalDay = row.totalDay;
            classOverall.totalExercice = row.totalExercice;
            classOverall.totalTime = row.totalTime;
            classOverall.memberJoined = row.memberJoined;
            classOverall.completeType = row.completeType;
            classOverall.isPremium = row.isPremium;
            classOverall.isMyClass = row.isJoined;
            group.getListClassOverall().add(classOverall);
        }
        presenter.view.hideLoading();
        presenter.view.state = 3;
        presenter.view.showPlans(new ArrayList<>(groups.values()));
    }

    @Override
    public void onError(Throwable e) {
        presenter.view.hideLoading();
        presenter.view.state = 3;
        presenter.view.showPlans(new ArrayList<>());
    }
}
