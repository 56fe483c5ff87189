/*
 * Fills the home header for one workout class. The class arrives as a ClassOverall in the fragment
 * arguments, and onViewCreated sets the premium badge, banner, title and level indicators from it.
 * It then asks the DAO for that class's days and passes the result to a HomeTopConsumer built on
 * this fragment. The view fields are assigned by FragmentHomeTop_ViewBinding, whose continue
 * button reads the classOverall stored here. tvDayLeft and progressView are not written in this
 * class.
 */
package com.solmerex.women.homeworkout.home;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatImageView;

import butterknife.BindView;

import com.solmerex.women.burnfat.homeworkout.R;
import com.solmerex.women.homeworkout.database.entity.ClassOverall;
import com.solmerex.women.homeworkout.view.CustomTextView;

import unnamed.BaseFragment;
import unnamed.HomeTopConsumer;
import unnamed.SchedulerTransformers;
import unnamed.WorkoutDataManager;
import unnamed.IntentUtils;
import unnamed.WorkoutDao;

public class FragmentHomeTop extends BaseFragment {

    @BindView(R.id.tv_title)
    public CustomTextView tvTitle;
    @BindView(R.id.tv_day_left)
    public CustomTextView tvDayLeft;
    @BindView(R.id.progress_view)
    public ProgressBar progressView;
    @BindView(R.id.iv_banner)
    public ImageView ivBanner;
    @BindView(R.id.iv_beginner)
    public AppCompatImageView ivBeginner;
    @BindView(R.id.iv_intermediate)
    public AppCompatImageView ivIntermediate;
    @BindView(R.id.iv_advanced)
    public AppCompatImageView ivAdvanced;
    @BindView(R.id.iv_premium)
    public AppCompatImageView ivPremium;
    /**
     * Compared against what IntentUtils.getBannerResId returns for the class id.
     */
    public static final int NO_BANNER = 0;

    /**
     * Stays null until onViewCreated reads the arguments, and the continue click in the binding
     * checks it, so a tap before then does nothing.
     */
    public ClassOverall classOverall;

    public WorkoutDao workoutDao;
    /**
     * Starts at -1 and is not changed anywhere in this class.
     */
    public int selectedLevel = -1;


    @Override
    public Integer getLayoutId() {
        return R.layout.fragment_home_top_exercise;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Created before the argument checks, so workoutDao is set even when the fragment has no
        // arguments.
        workoutDao = new WorkoutDataManager(context).workoutDao;
        Bundle extras = getArguments();
        if (extras == null) return;

        // Missing the key gives null and ends setup below, leaving every view as the layout
        // inflated it.
        classOverall = (ClassOverall) extras.getSerializable("data_workout_class");

        if (classOverall == null) return;
        // Views are touched only while the fragment is attached to its activity.
        if (!isAdded()) return;
        ivPremium.setVisibility(classOverall.isPremium ? View.VISIBLE : View.GONE);
        String classID = classOverall.id;
        int bannerId = IntentUtils.getBannerResId(classID);
        // A result of 0 (NO_BANNER) means there is no banner, and the image stays as the layout set
        // it.
        if (ivBanner != null && bannerId != NO_BANNER) {
            ivBanner.setImageResource(bannerId);
        }
        tvTitle.setText(classOverall.name);

        // Highlight every level indicator up to the class level
        switch (classOverall.level) {
            case 0:
                if (ivBeginner != null) {
                    ivBeginner.setSelected(true);
                }
                break;
            case 1:
                if (ivBeginner != null) {
                    ivBeginner.setSelected(true);
                }
                if (ivIntermediate != null) {
                    ivIntermediate.setSelected(true);
                }
                break;
            default:
                if (ivAdvanced != null) {
                    ivAdvanced.setSelected(true);
                }
                if (ivBeginner != null) {
                    ivBeginner.setSelected(true);
                }
                if (ivIntermediate != null) {
                    ivIntermediate.setSelected(true);
                }
                break;
        }

        // Attachment is checked again before subscribing. The subscription is not kept in a field,
        // so nothing here disposes it.
        if (isAdded()) {
            workoutDao.getWorkoutClassDaysFor(classID)
                    .compose(SchedulerTransformers.INSTANCE)
                    .subscribe(new HomeTopConsumer(this));
        }
    }
}
