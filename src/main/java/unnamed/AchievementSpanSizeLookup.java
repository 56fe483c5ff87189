package unnamed;

import androidx.recyclerview.widget.GridLayoutManager;

import com.solmerex.women.homeworkout.achievement.AchievementActivity;

/**
 * Section titles take the whole row of the three-column achievement grid; achievements take one
 * column.
 */
public final class AchievementSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    public final AchievementActivity activity;

    public AchievementSpanSizeLookup(AchievementActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getSpanSize(int position) {
        return activity.adapter.getItemViewType(position) == 0 ? 3 : 1;
    }
}
