/*
 * Receives the result of a single-value RxJava request for the user's joined classes and updates
 * MyJoinedClassActivity, reached through the presenter's view. onSubscribe registers the
 * subscription with the presenter's CompositeDisposable and shows the loading indicator. onSuccess
 * hides the loading and empty views, rebuilds the adapter's group map from the ClassOverall list,
 * copies the groups into the adapter's lists and refreshes it. onError shows the empty view with
 * retry text, a description and an image.
 */
package unnamed;

import android.view.View;

import com.solmerex.women.burnfat.homeworkout.R;
import com.solmerex.women.homeworkout.database.entity.ClassOverall;
import com.solmerex.women.homeworkout.home.GroupDiscoverHomeModel;
import com.solmerex.women.homeworkout.myclass.GroupMyJoinedClassAdapter;
import com.solmerex.women.homeworkout.myclass.MyJoinedClassActivity;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ClassListObserver implements SingleObserver {
    /**
     * Provides the disposables container and the view, which every callback casts to
     * MyJoinedClassActivity.
     */
    public final JoinedClassesPresenter presenter;

    public ClassListObserver(JoinedClassesPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSubscribe(Disposable d) {
        CompositeDisposable disposables = this.presenter.disposables;
        // Without a container the subscription is not tracked, but loading is still shown.
        if (disposables != null) {
            disposables.add(d);
        }
        ((MyJoinedClassActivity) this.presenter.view).setLoadingVisible(true);
    }

    @Override
    public void onSuccess(Object o) {
        // The cast is unchecked, and inside the adapter branch a null list is treated as empty.
        List<ClassOverall> classOverallList = (List<ClassOverall>) o;
        MyJoinedClassActivity activity = (MyJoinedClassActivity) this.presenter.view;
        activity.setLoadingVisible(false);
        View vEmpty = activity.vEmpty;
        if (vEmpty != null) {
            vEmpty.setVisibility(View.GONE);
        }
        GroupMyJoinedClassAdapter adapter = activity.groupAdapter;
        // Without an adapter nothing is regrouped, and only the loading and empty views change.
        if (adapter != null) {
            if (adapter.groupItems == null) {
                adapter.groupItems = new ArrayList<>();
            }
            if (classOverallList == null) {
                classOverallList = new ArrayList<>();
            }
            // A reload starts the grouping over.
            adapter.groupItems.clear();
            adapter.groups.clear();
            adapter.groupsById.clear();
            if (!classOverallList.isEmpty()) {
                // group the joined classes by workout id
                for (int i = 0; i < classOverallList.size(); i++) {
                    ClassOverall overall = classOverallList.get(i);
                    Map<String, GroupDiscoverHomeModel> groupMap = adapter.groupsById;
                    GroupDiscoverHomeModel model = new GroupDiscoverHomeModel();
                    // Null entries are skipped. Each kept class ends up as a fresh model put under
                    // its workoutId, replacing any earlier model for that id.
                    if (groupMap != null && overall != null) {
                        ArrayList<ClassOverall> classes = new ArrayList<>();
                        // A workoutId not yet in the map starts a new group, except for the very
                        // first class while position is 0. Otherwise position is incremented
                        // and the class joins the existing group's list, if there is one.
                        if (adapter.position != 0 && !groupMap.containsKey(overall.workoutId)) {
                            model.setIdType(overall.workoutId);
                            model.setTitleValue(overall.name);
                            model.setPriority(overall.priority);
                            model.setClassOverall(overall);
                            classes.add(overall);
                            model.setWorkoutClasses(classes);
                        } else {
                            adapter.position++;
                            model.setIdType(overall.workoutId);
                            model.setTitleValue(overall.name);
                            model.setPriority(overall.priority);
                            model.setClassOverall(overall);
                            // Example with position 0 and classes A (w1), B (w1), C (w2). A comes
                            // here, raises position to 1 and starts w1. B is already keyed, so it
                            // also comes here and is appended to A's list under a new model
                            // carrying B's name. C has a new id and takes the first branch,
                            // starting w2 with one class.
                            GroupDiscoverHomeModel existing = groupMap.get(overall.workoutId);
                            if (existing == null) {
                                classes.add(overall);
                                model.setWorkoutClasses(classes);
                            } else {
                                List<ClassOverall> workoutClasses = existing.getWorkoutClasses();
                                // An empty list from the old group is swapped for a new one before
                                // appending. A non-empty list is shared and extended in place.
                                if (workoutClasses.isEmpty()) {
                                    workoutClasses = new ArrayList<>();
                                }
                                workoutClasses.add(overall);
                                model.setWorkoutClasses(workoutClasses);
                            }
                        }
                        groupMap.put(overall.workoutId, model);
                    }
                }
            }
            // Groups are copied out in the key order of groupsById, so display order follows that
            // map rather than the input list.
            for (String key : adapter.groupsById.keySet()) {
                GroupDiscoverHomeModel model = adapter.groupsById.get(key);
                adapter.groups.add(model);
            }
            List<GroupDiscoverHomeModel> groups = adapter.groups;
            adapter.groupItems.addAll(groups);
            // Notifies only after groupItems has been refilled, so the adapter redraws from the
            // complete list.
            adapter.notifyDataSetChanged();
        }
        ((MyJoinedClassActivity) this.presenter.view).setLoadingVisible(false);
    }

    @Override
    public void onError(Throwable e) {
        // Shows the empty-state view and sets its retry action text, no-data description and
        // image. The adapter's contents are left as they were.
        MyJoinedClassActivity activity = (MyJoinedClassActivity) this.presenter.view;
        activity.setLoadingVisible(false);
        View vEmpty = activity.vEmpty;
        if (vEmpty != null) {
            vEmpty.setVisibility(View.VISIBLE);
        }
        activity.tvActionEmpty.setText(activity.getString(R.string.try_again));
        activity.tvEmptyDes.setText(activity.getString(R.string.no_data));
        activity.ivEmpty.setImageResource(R.drawable.vector_empty_data);
        ((MyJoinedClassActivity) this.presenter.view).setLoadingVisible(false);
    }
}
