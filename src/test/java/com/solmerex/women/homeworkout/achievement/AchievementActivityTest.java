/*
 * Seeds the data manager with a title row and two achievements, one of them complete, then opens
 * the achievement screen under Robolectric. The test checks the adapter's items, the grid's span
 * sizes, the icons of the laid-out rows and which row opens the share dialog. The data manager
 * singleton is cleared before each test, so the stored list belongs to this test's application.
 */
package com.solmerex.women.homeworkout.achievement;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.AppDataManager;
import unnamed.AppUtils;

/** Achievements: the stored list is shown, completed ones enabled, titles across the grid. */
@RunWith(RobolectricTestRunner.class)
public class AchievementActivityTest {

    /** Lets the click debouncer re-enable clicks before the next test. */
    @After
    public void settle() {
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
    }


    @Before
    public void freshStore() {
        // Dropping the singleton makes getInstance below build a manager for this test's
        // application rather than reuse one from an earlier test.
        AppDataManager.instance = null;
    }

    @Test
    public void showsTheStoredAchievementsWithTheCompletedOnesEnabled() {
        List<UserAchievement> stored = new ArrayList<>();
        // The two-argument form is the grid's title row; the later rows carry a level, 1 and 2,
        // that also picks their icon below.
        stored.add(new UserAchievement(true, "Training"));
        UserAchievement done = new UserAchievement(false, "7 days full body", TypeAch.TRAINNING30DAY, "class_1", 1);
        done.setComplete(true);
        stored.add(done);
        stored.add(new UserAchievement(false, "30 days full body", TypeAch.TRAINNING30DAY, "class_1", 2));
        AppDataManager.getInstance(RuntimeEnvironment.getApplication()).saveAchievements(stored);

        AchievementActivity activity = Robolectric.buildActivity(AchievementActivity.class).setup().get();

        // One title plus two achievements gives 3 items, and position 0 has the title's view type.
        assertEquals(3, activity.adapter.getItemCount());
        assertEquals(0, activity.adapter.getItemViewType(0));
        assertTrue(activity.adapter.achievements.get(1).isComplete());
        assertFalse(activity.adapter.achievements.get(2).isComplete());
        // a title spans the three columns, an achievement one
        androidx.recyclerview.widget.GridLayoutManager grid = (androidx.recyclerview.widget.GridLayoutManager) activity.recycleView.getLayoutManager();
        assertEquals(3, grid.getSpanSizeLookup().getSpanSize(0));
        assertEquals(1, grid.getSpanSizeLookup().getSpanSize(1));
        // RecyclerView creates view holders only for laid-out rows, so the list is measured and
        // laid out before holders are looked up.
        activity.recycleView.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        activity.recycleView.layout(0, 0, 1080, 1920);
        AchievementAdapter.ViewHolderAchievement completed = (AchievementAdapter.ViewHolderAchievement) activity.recycleView.findViewHolderForAdapterPosition(1);
        AchievementAdapter.ViewHolderAchievement locked = (AchievementAdapter.ViewHolderAchievement) activity.recycleView.findViewHolderForAdapterPosition(2);
        // The completed level-1 row gets the enabled icon, and the locked level-2 row the disabled
        // one.
        assertEquals(AppUtils.getAchievementDrawableEnabled(1), shadowOf(completed.ivIcon.getDrawable()).getCreatedFromResId());
        assertEquals(AppUtils.getAchievementDrawableDisabled(2), shadowOf(locked.ivIcon.getDrawable()).getCreatedFromResId());
        // only a completed achievement opens its "earned" card
        locked.itemView.performClick();
        assertNull(activity.shareDialog);
        completed.itemView.performClick();
        assertTrue(activity.shareDialog.isShowing());
    }
}
