/*
 * Screen that lists achievements in a three-column grid. In onCreate it sets the header, hides the
 * settings icon and wires the adapter to the recycler view. It then loads the user's saved
 * achievements, and when none are stored it builds a default list instead. The adapter holds its
 * own copy of whatever list is passed to it.
 */
package com.solmerex.women.homeworkout.achievement;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.solmerex.women.burnfat.homeworkout.R;
import com.solmerex.women.homeworkout.base.BaseActivity;
import com.solmerex.women.homeworkout.dialog.DialogShareAchievement;
import com.solmerex.women.homeworkout.view.CustomTextView;

import java.util.List;

import unnamed.AchievementSpanSizeLookup;
import unnamed.AppDataManager;
import unnamed.AppUtils;

public class AchievementActivity extends BaseActivity implements AchievementAdapter.AchievementListener {

    @BindView(R.id.tv_title) public CustomTextView tvTitle;
    @BindView(R.id.iv_setting) public AppCompatImageView ivSetting;
    @BindView(R.id.recycle_view) public RecyclerView recycleView;

    public AchievementAdapter adapter;
    /**
     * Store read once in onCreate to get the saved achievements.
     */
    public AppDataManager achievementStore;
    /**
     * Either the stored list or the built default list, whichever onCreate chose.
     */
    public List<UserAchievement> achievements;
    public DialogShareAchievement shareDialog;

    /**
     * Returns null, so this screen gives its base class no toolbar.
     */
    @Override
    public Toolbar getToolbar() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_achievement;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Views are null-checked below, because these fields are set only if view binding ran
        // during base setup.
        super.onCreate(savedInstanceState);
        achievementStore = AppDataManager.getInstance(this);

        if (tvTitle != null) {
            tvTitle.setText(R.string.achievement_title);
        }

        if (ivSetting != null) {
            ivSetting.setVisibility(View.GONE);
        }

        adapter = new AchievementAdapter(this);
        adapter.listener = this;
        // Three columns per row. The span lookup decides how many columns each item takes.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 3);
        layoutManager.setSpanSizeLookup(new AchievementSpanSizeLookup(this));
        recycleView.setLayoutManager(layoutManager);
        recycleView.setAdapter(adapter);

        achievements = achievementStore.getUserAchievements();
        // Both a null list and an empty one fall back to the built default. The fallback is only
        // shown here and is not written back to the store.
        if (achievements == null || achievements.isEmpty()) {
            achievements = AppUtils.buildAchievements(this);
        }

        adapter.setAchievements(achievements);
    }

}
