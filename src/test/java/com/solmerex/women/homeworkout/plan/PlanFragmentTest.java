package com.solmerex.women.homeworkout.plan;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.solmerex.women.burnfat.homeworkout.R;
import com.solmerex.women.homeworkout.ClickDebouncer;
import com.solmerex.women.homeworkout.database.entity.ClassOverall;
import com.solmerex.women.homeworkout.database.entity.WorkoutGroup;
import com.solmerex.women.homeworkout.detail.ClassDetailActivity;
import com.solmerex.women.homeworkout.main.activity.MainActivity;

import java.time.Duration;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.AppDataManager;
import unnamed.WorkoutDao;
import unnamed.WorkoutDataManager;

/** The plans tab: the stored plans grouped by their group, and a card opening its class. */
@RunWith(RobolectricTestRunner.class)
public class PlanFragmentTest {

    @Before
    public void freshStore() throws Exception {
        ClickDebouncer.reopen();
        AppDataManager.instance = null;
    }

    @Test
    public void showsTheStoredGroupsAndACardOpensItsClass() throws Exception {
        WorkoutDao dao = new WorkoutDataManager(RuntimeEnvironment.getApplication()).workoutDao;
        dao.insertClassOveralls(Arrays.asList(overall("abs_1", "abs", "Flat belly"), overall("abs_2", "abs", "Abs burn"), overall("legs_1", "legs", "Slim legs"))).blockingAwait();
        dao.insertWorkoutGroups(Arrays.asList(group("abs", "Abs", 1, "abs_1", 1), group("abs", "Abs", 1, "abs_2", 2),
                group("legs", "Legs", 2, "legs_1", 1))).blockingAwait();

        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        activity.findViewById(R.id.view_control_plan).performClick();
        PlanFragment plans = activity.planFragment;
        for (int i = 0; i < 20 && plans.state != 2; i++) {
            idle();
            Thread.sleep(20);
        }

        assertEquals(2, plans.planAdapter.groups.size());
        assertEquals("Abs", plans.planAdapter.groups.get(0).getGroupName());
        assertEquals(2, plans.planAdapter.groups.get(0).getListClassOverall().size());
        assertEquals("legs_1", plans.planAdapter.groups.get(1).getListClassOverall().get(0).id);
        assertEquals(View.GONE, plans.layoutEmpty.getVisibility());

        plans.recyclePlan.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        plans.recyclePlan.layout(0, 0, 1080, 1920);
        RecyclerView cards = plans.recyclePlan.getChildAt(0).findViewById(R.id.recycle_group_item);
        cards.getChildAt(0).performClick();

        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(ClassDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("abs_1", ((ClassOverall) detail.getSerializableExtra("key_data_class")).id);
        assertEquals("JOIN_CLASS_FROM_EXPLORE", detail.getStringExtra("intent_event"));
    }

    private static ClassOverall overall(String id, String workoutId, String name) {
        ClassOverall overall = new ClassOverall();
        overall.id = id;
        overall.workoutId = workoutId;
        overall.name = name;
        overall.avgRating = "4.5";
        overall.totalDay = 14;
        overall.totalExercice = 20;
        overall.totalTime = 600000;
        return overall;
    }

    private static WorkoutGroup group(String id, String name, int priority, String classId, int classPriority) {
        WorkoutGroup group = new WorkoutGroup();
        group.workoutId = id;
        group.workoutName = name;
        group.priority = priority;
        group.classId = classId;
        group.classPriority = classPriority;
        return group;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }
}
