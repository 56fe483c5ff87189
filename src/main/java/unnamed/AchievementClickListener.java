/*
 * Sends a tap on one achievement row to the share dialog. On each tap it takes the tapped view's
 * context. It shows the dialog only when that context is an Activity and the achievement is
 * complete.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.solmerex.women.burnfat.homeworkout.R;
import com.solmerex.women.homeworkout.achievement.AchievementActivity;
import com.solmerex.women.homeworkout.achievement.AchievementAdapter;
import com.solmerex.women.homeworkout.achievement.UserAchievement;
import com.solmerex.women.homeworkout.dialog.DialogShareAchievement;

/**
 * Tapping a completed achievement opens its share card (DialogShareAchievement); a locked one opens nothing.
 */
public final class AchievementClickListener implements View.OnClickListener {
    public final AchievementAdapter.ViewHolderAchievement holder;
    public final UserAchievement achievement;

    public AchievementClickListener(AchievementAdapter.ViewHolderAchievement holder, UserAchievement achievement) {
        this.holder = holder;
        this.achievement = achievement;
    }

    @Override
    public void onClick(View v) {
        Context context = v.getContext();
        // DialogShareAchievement is built from an Activity, so a view whose context is not one
        // ends here.
        if (!(context instanceof Activity) || !achievement.isComplete()) return;
        DialogShareAchievement dialog = new DialogShareAchievement((Activity) context, R.layout.dialog_share_achievement, achievement);
        // In AchievementActivity the dialog is also kept in its shareDialog field so the activity
        // can reach it later; other hosts only show it.
        if (context instanceof AchievementActivity) {
            ((AchievementActivity) context).shareDialog = dialog;
        }
        dialog.showDialog(false, false);
    }
}
