/*
 * Drives the profile screen: the user's name, mail and avatar, the premium and login banners, a
 * weekly weight chart with back and next buttons, a BMI report and a grid of achievements.
 * onViewCreated registers with EventBus and creates the presenter, data manager, models and
 * adapter. loadData reads weightPresenter and achievementAdapter, so it depends on onViewCreated
 * having run first. onMessageEvent then reacts to numeric event types by re-merging profile data,
 * refreshing achievements or updating premium state. The calendar field holds the week shown in
 * the chart, and maxDateMillis limits how far forward it can move.
 */
package com.solmerex.women.homeworkout.main.fragment;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.solmerex.women.burnfat.homeworkout.R;
import com.solmerex.women.homeworkout.achievement.AchievementProfileAdapter;
import com.solmerex.women.homeworkout.achievement.UserAchievement;
import com.solmerex.women.homeworkout.billing.model.BillingModel;
import com.solmerex.women.homeworkout.config.InfoConfigModel;
import com.solmerex.women.homeworkout.config.UserModel;
import com.solmerex.women.homeworkout.dialog.DialogEditWeightTracker;
import com.solmerex.women.homeworkout.main.activity.MainActivity;
import com.solmerex.women.homeworkout.profile.chartweighttracker.ComboChartModel;
import com.solmerex.women.homeworkout.view.CustomTextView;
import com.solmerex.women.homeworkout.view.ViewReportBmi;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Objects;

import lecho.lib.hellocharts.view.LineChartView;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.ChartModelBuilder;
import unnamed.AppDataManager;
import org.greenrobot.eventbus.EventBus;
import com.bumptech.glide.Glide;
import unnamed.GoogleLoginManager;
import unnamed.BaseFragment;
import unnamed.ComboChartListener;
import unnamed.AppUtils;
import unnamed.EventMessage;
import org.greenrobot.eventbus.Subscribe;
import unnamed.BaseView;

public class ProfileFragment extends BaseFragment implements BaseView {

    @BindView(R.id.iv_back)
    public AppCompatImageView ivBack;
    @BindView(R.id.tv_title)
    public CustomTextView tvTitle;
    @BindView(R.id.iv_setting)
    public AppCompatImageView ivSetting;
    @BindView(R.id.iv_user)
    public AppCompatImageView ivUser;
    @BindView(R.id.tv_name_user)
    public CustomTextView tvNameUser;
    @BindView(R.id.tv_mail_user)
    public CustomTextView tvMailUser;
    @BindView(R.id.iv_premium_profile)
    public AppCompatImageView ivPremiumProfile;
    @BindView(R.id.chart_weight)
    public LineChartView chartView;
    @BindView(R.id.view_report_bmi)
    public ViewReportBmi viewReportBmi;
    @BindView(R.id.tv_unit_weight_chart)
    public CustomTextView tvUnitWeightChart;
    @BindView(R.id.tv_calendar)
    public CustomTextView tvCalendar;
    @BindView(R.id.tv_weight)
    public CustomTextView tvWeight;
    @BindView(R.id.view_achievement)
    public View viewAchievement;
    @BindView(R.id.view_calendar)
    public LinearLayout viewCalendar;
    @BindView(R.id.view_loading)
    public ViewGroup viewLoading;
    @BindView(R.id.recycle_achievement)
    public RecyclerView recycleAchievement;
    @BindView(R.id.view_premium)
    public ConstraintLayout viewPremium;
    @BindView(R.id.view_profile)
    public ConstraintLayout viewProfile;
    @BindView(R.id.view_login)
    public ConstraintLayout viewLogin;

    /**
     * Set in onViewCreated by casting the host activity; refreshAchievements passes it to
     * AppDataManager.getInstance.
     */
    public MainActivity activity;
    public DialogEditWeightTracker dialogEditWeightTracker;
    public ComboChartModel chartModel;
    public ChartModelBuilder weightPresenter;
    /**
     * Read by updateChartVisibility: true shows the chart, its unit label and the calendar row
     * together, false hides all three.
     */
    public boolean chartVisible = true;
    /**
     * The date whose week the chart shows. It is created in the first loadData and moved by the
     * calendar buttons, so it is null until then, which onViewClicked checks for.
     */
    public Calendar calendar;
    public AchievementProfileAdapter achievementAdapter;
    public List<UserAchievement> achievements;
    public AppDataManager dataManager;
    /**
     * Guards loadData so its setup runs once per fragment instance, even if loadData is called
     * again.
     */
    public boolean firstLoad = true;
    public boolean loggedIn;
    /**
     * Profile data shown by bindUserInfo; onViewCreated starts it as an empty model and
     * GoogleLoginManager.mergeInfoConfig replaces it on several events.
     */
    public InfoConfigModel infoConfig;
    public BillingModel billingModel;
    public GoogleLoginManager configHelper;
    /**
     * One day after the moment of the first loadData; the next button never leaves the calendar
     * past this point.
     */
    public long maxDateMillis;

    public ProfileFragment() {

    }

    @Override
    public Integer getLayoutId() {
        return R.layout.fragment_profile;
    }

    @Override
    public void loadData() {
        if (firstLoad) {
            firstLoad = false;
            calendar = Calendar.getInstance();
            ChartModelBuilder presenter = weightPresenter;
            // Login state is cached on the presenter first, because it decides where the profile
            // data below comes from.
            presenter.isLogin = presenter.dataManager.isLoggedIn();
            InfoConfigModel infoConfigModel = new InfoConfigModel();
            UserModel userModel = presenter.dataManager.getUser();
            // A logged-in user with a stored UserModel gets the profile built from it; otherwise
            // the stored info config is used. A birthday of 0 counts as unset and keeps the
            // model's default age.
            if (presenter.isLogin && userModel != null) {
                infoConfigModel.name = userModel.name;
                infoConfigModel.pathImage = userModel.pathAvatar;
                long birthday = userModel.birthday;
                infoConfigModel.age = birthday == 0L ? infoConfigModel.age : birthday;
                infoConfigModel.height = userModel.height;
                infoConfigModel.weight = userModel.weight;
            } else {
                infoConfigModel = presenter.dataManager.getInfoConfig();
            }
            // The chosen weight goes to the presenter before the first chart load for today's
            // date.
            presenter.setWeight(infoConfigModel.weight);
            weightPresenter.loadData(0, new Date());
            // Example: if the first load runs on the 10th at 15:00, maxDateMillis is the 11th at
            // 15:00.
            Calendar maxDate = Calendar.getInstance();
            maxDate.add(Calendar.DATE, 1);
            try {
                maxDateMillis = maxDate.getTimeInMillis();
            } catch (Exception ignored) {
                ignored.printStackTrace();
            }
            updateChartVisibility();
            // The BMI view reports its changes through a ComboChartListener bound to this
            // fragment.
            viewReportBmi.bmiChangeListener = new ComboChartListener(this);
            refreshAchievements();
        }
    }

    public void hideLoading() {
        if (viewLoading != null) {
            if (viewLoading.getVisibility() == View.VISIBLE) {
                viewLoading.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Loads the stored achievements and pads them to at least four with the leading entries of
     * AppUtils.buildAchievements, filling the first row of the grid. Example: with one stored
     * item, built entries 0, 1 and 2 are appended, giving four. With four or more stored, nothing
     * is added. When none are stored, the built list must hold at least four entries or get
     * throws.
     */
    public final void refreshAchievements() {
        achievements = new ArrayList<>();
        // Replaces the dataManager field with the instance for the host activity.
        dataManager = AppDataManager.getInstance(activity);
        achievements = dataManager.getUserAchievements();
        List<UserAchievement> userAchievements = AppUtils.buildAchievements(getContext());
        if (achievements.size() < 4) {
            switch (achievements.size()) {
                case 0:
                    achievements.add(userAchievements.get(0));
                    achievements.add(userAchievements.get(1));
                    achievements.add(userAchievements.get(2));
                    achievements.add(userAchievements.get(3));
                    break;
                case 1:
                    achievements.add(userAchievements.get(0));
                    achievements.add(userAchievements.get(1));
                    achievements.add(userAchievements.get(2));
                    break;
                case 2:
                    achievements.add(userAchievements.get(0));
                    achievements.add(userAchievements.get(1));
                    break;
                case 3:
                    achievements.add(userAchievements.get(0));
                    break;
            }
        }
        List<UserAchievement> list = achievements;
        if (list == null) {
            list = new ArrayList<>();
        }
        // The adapter's list is filled in place rather than replaced, and it is created first if
        // the adapter has none.
        if (achievementAdapter.achievements == null) {
            achievementAdapter.achievements = new ArrayList<>();
        }
        achievementAdapter.achievements.clear();
        achievementAdapter.achievements.addAll(list);
        achievementAdapter.notifyDataSetChanged();
    }

    /**
     * Any nonzero typeSubs counts as premium. Each view is null-checked, so this is safe to call
     * before or after the views are bound.
     */
    public final void updatePremiumUi() {
        boolean isPremium = false;
        billingModel = dataManager.getBillingModel();

        if (billingModel.typeSubs != 0) {
            isPremium = true;
        }
        //update background
        if (viewProfile != null) {
            // Premium users get the banner drawable behind the profile header and the others a
            // plain white colour; the text colours below switch to match.
            viewProfile.setBackground(getResources().getDrawable(isPremium ? R.drawable.banner_billing_success : R.color.app_white));
        }
        //update color text mail
        if (tvMailUser != null) {
            tvMailUser.setTextColor(getResources().getColor(isPremium ? R.color.app_white : R.color.app_black));
        }
        //update color text name
        if (tvNameUser != null) {
            tvNameUser.setTextColor(getResources().getColor(isPremium ? R.color.app_white : R.color.app_black));
        }

        if (ivPremiumProfile != null) {
            ivPremiumProfile.setVisibility(isPremium ? View.VISIBLE : View.GONE);
        }

        if (viewPremium != null) {
            // The upsell banner is the inverse of the premium badge: shown only to non-premium
            // users.
            viewPremium.setVisibility(isPremium ? View.GONE : View.VISIBLE);
        }
    }

    public final void updateLoginUi() {
        // Login state is stored in loggedIn, and the login banner is shown only when it is false.
        loggedIn = dataManager.isLoggedIn();
        if (viewLogin != null) {
            viewLogin.setVisibility(loggedIn ? View.GONE : View.VISIBLE);
        }
    }

    public final void updateChartVisibility() {
        // Nothing changes unless all three views are bound.
        if (chartView != null && tvUnitWeightChart != null && viewCalendar != null) {
            if (chartVisible) {
                chartView.setVisibility(View.VISIBLE);
                tvUnitWeightChart.setVisibility(View.VISIBLE);
                viewCalendar.setVisibility(View.VISIBLE);
            } else {
                chartView.setVisibility(View.GONE);
                tvUnitWeightChart.setVisibility(View.GONE);
                viewCalendar.setVisibility(View.GONE);
            }
        }
    }

    public final void bindUserInfo(InfoConfigModel infoConfigModel) {
        // The guard tests the infoConfig field rather than the argument; every shown caller passes
        // that field.
        if (infoConfig == null) {
            return;
        }
        if (tvNameUser != null) {
            String name = infoConfigModel.name;
            // A null or empty name falls back to the default name string.
            if (TextUtils.isEmpty(name)) {
                name = getResources().getString(R.string.name_default);
            }
            tvNameUser.setText(name);
        }

        if (tvMailUser != null) {
            // The mail line is hidden when empty, but its text is still set so stale mail does not
            // remain.
            tvMailUser.setVisibility(TextUtils.isEmpty(infoConfigModel.mail) ? View.GONE : View.VISIBLE);
            tvMailUser.setText(infoConfigModel.mail);
        }

        if (ivUser != null) {
            // A null path shows the empty-user icon. Otherwise the path is parsed as a Uri and
            // loaded circle-cropped, with the same icon while loading and on error. requireNonNull
            // throws with the given message when the fragment has no context.
            if (infoConfigModel.pathImage == null) {
                ivUser.setImageResource(R.drawable.ic_image_user_empty);
            } else {
                Objects.requireNonNull(getContext(),
                        "You cannot start a load on a fragment before it is attached or after it is destroyed");
                // The load is tied to this fragment's lifecycle.
                Glide.with(this).load(Uri.parse(infoConfigModel.pathImage)).circleCrop().placeholder(R.drawable.ic_image_user_empty).error(R.drawable.ic_image_user_empty).into(ivUser);
            }
        }
    }

    @Override
    public void onDestroy() {
        EventBus eventBus;
        eventBus = EventBus.getDefault();
        // Unregisters only if registered, matching the guarded register in onViewCreated, so a
        // second call does not fail.
        if (eventBus.isRegistered(this)) {
            eventBus.unregister(this);
        }
        if (configHelper != null) {
            configHelper.release();
        }
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventMessage event) {
        switch (event.type) {
            case 2:
                // Type 2 re-merges the profile, then reloads today's chart and updates the BMI
                // with the merged weight and height only when the presenter exists.
                infoConfig = GoogleLoginManager.mergeInfoConfig(getContext(), infoConfig);
                if (weightPresenter != null) {
                    weightPresenter.loadData(0, new Date());
                    viewReportBmi.updateBmi(infoConfig.weight, infoConfig.height);
                }
                break;
            case 9:
                refreshAchievements();
                return;
            case 11:
                // Reloads the chart and BMI from the stored info config, then lets GoogleLoginManager
                // update infoConfig before it is rebound.
                weightPresenter.loadData(0, new Date());
                InfoConfigModel infoConfigModel = dataManager.getInfoConfig();
                infoConfig = infoConfigModel;
                viewReportBmi.updateBmi(infoConfigModel.weight, infoConfigModel.height);
                // The merge runs last, so bindUserInfo below shows the merged data rather than the
                // plain stored config.
                infoConfig = GoogleLoginManager.mergeInfoConfig(getContext(), infoConfig);
                break;
            case 13:
            case 15:
                // Types 13 and 15 only re-merge the profile before the shared rebind.
                infoConfig = GoogleLoginManager.mergeInfoConfig(getContext(), infoConfig);
                break;
            case 16:
            case 19:
                updatePremiumUi();
                return;
            default:
                return;
        }
        updateLoginUi();
        bindUserInfo(infoConfig);
    }

    @OnClick({R.id.bt_calendar_back, R.id.bt_calendar_next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bt_calendar_back:
                if (calendar != null && weightPresenter != null) {
                    calendar.add(Calendar.WEEK_OF_MONTH, -1);
                    try {
                        weightPresenter.loadData(0, calendar.getTime());
                    } catch (Exception e) {
                        // Failures while loading an earlier week are printed and swallowed,
                        // leaving the calendar already moved.
                        e.printStackTrace();
                    }
                }
                break;
            case R.id.bt_calendar_next:
                if (calendar != null && weightPresenter != null) {
                    calendar.add(Calendar.WEEK_OF_MONTH, 1);
                    if (calendar.getTimeInMillis() > maxDateMillis) {
                        calendar.add(Calendar.WEEK_OF_MONTH, -1);
                    }
                    weightPresenter.loadData(0, calendar.getTime());
                }
                break;
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        activity = (MainActivity) getActivity();
        EventBus eventBus = EventBus.getDefault();
        // The guard prevents a second registration when the view is recreated, which EventBus
        // would reject.
        if (!eventBus.isRegistered(this)) {
            eventBus.register(this);
        }
        weightPresenter = new ChartModelBuilder(this, context);
        dataManager = AppDataManager.getInstance(context);
        chartModel = new ComboChartModel();
        infoConfig = new InfoConfigModel();
        billingModel = new BillingModel();
        achievementAdapter = new AchievementProfileAdapter(getContext());
        // Four columns match the four-item padding in refreshAchievements.
        recycleAchievement.setLayoutManager(new GridLayoutManager(context, 4));
        recycleAchievement.setAdapter(achievementAdapter);

        // The empty model is merged through GoogleLoginManager before the premium and login state
        // are drawn.
        infoConfig = GoogleLoginManager.mergeInfoConfig(getContext(), infoConfig);
        updatePremiumUi();
        updateLoginUi();
        if (tvTitle != null) {
            tvTitle.setText(R.string.profile);
        }
        if (ivBack != null) {
            ivBack.setVisibility(View.GONE);
        }
        if (ivSetting != null) {
            ivSetting.setVisibility(View.VISIBLE);
        }
        // When the preference flag is set, with false as the default, the merged infoConfig is
        // handed to saveAndUpload.
        if (dataManager.sharedPreferences.getBoolean("key_push_user_not_success",false)){
            GoogleLoginManager.saveAndUpload(getContext(), infoConfig);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // User info is rebound on every resume, picking up changes made while the fragment was
        // paused.
        if (infoConfig != null) {
            bindUserInfo(infoConfig);
        }
        if (weightPresenter != null) {
            // Reload the chart when the day has changed since the last load
            int dayOfYear = Calendar.getInstance().get(Calendar.DAY_OF_YEAR);
            // A null currentDay is set to now, so the comparison below matches and no reload
            // happens on that resume.
            if (weightPresenter.currentDay == null) {
                weightPresenter.currentDay = Calendar.getInstance();
            }
            // Only the day of the year is compared. Example: last load on day 120 and resume on
            // day 121 reloads the chart.
            if (dayOfYear != weightPresenter.currentDay.get(Calendar.DAY_OF_YEAR)) {
                (weightPresenter.currentDay = Calendar.getInstance()).setTime(new Date());
                weightPresenter.loadData(weightPresenter.dataType, weightPresenter.currentDay.getTime());
            }
        }
    }

}
