/*
 * Runs the launch screen: it sets up analytics and the ad SDK, builds the terms and policy links,
 * and decides when and where to navigate. Onboarded users are sent on automatically after a delay
 * through navigateRunnable, which onPause cancels and onResume re-posts. Others must tap Start in
 * the binding, which sets policyAgreed before navigateNext runs. An optional "class_id" extra
 * triggers a database lookup whose result lands in classData and is forwarded with the next
 * screen's intent.
 */
package com.solmerex.women.homeworkout.other;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;

import com.airbnb.lottie.LottieAnimationView;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.solmerex.women.burnfat.homeworkout.R;
import com.solmerex.women.homeworkout.MainApplication;
import com.solmerex.women.homeworkout.base.BaseActivity;
import com.solmerex.women.homeworkout.database.entity.ClassOverall;
import com.solmerex.women.homeworkout.main.activity.MainActivity;
import com.solmerex.women.homeworkout.start.StartActivity;
import com.unity3d.ads.UnityAds;

import io.reactivex.disposables.CompositeDisposable;

import unnamed.AppDataManager;
import unnamed.ContextResolver;
import unnamed.IntentUtils;
import unnamed.SchedulerTransformers;
import unnamed.SplashAnimatorListener;
import unnamed.SplashOverallObserver;
import unnamed.SplashStartTask;
import unnamed.WorkoutDataManager;

public class SplashActivity extends BaseActivity {

    @BindView(R.id.tv_policy)
    public TextView tvPolicy;
    @BindView(R.id.tv_start)
    public TextView tvStart;
    @BindView(R.id.animation_view)
    public LottieAnimationView animationView;

    /**
     * Read only by onBackPressed, which ignores Back while this is true.
     */
    public boolean startClicked;
    public AppDataManager prefs;
    public ContextResolver contextResolver = new ContextResolver();
    public Handler handler;
    /**
     * Posted to handler for delayed navigation and removed by reference in onPause, so the same
     * instance must be used for posting and removing.
     */
    public Runnable navigateRunnable = new SplashStartTask(this);
    /**
     * Set in onPause and never cleared, so every resume after the first pause re-posts navigation.
     */
    public boolean paused;
    /**
     * When non-null, navigateNext adds it to the outgoing intent together with the notification
     * flag.
     */
    public ClassOverall classData;
    public CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Set to true by the Start button, which forces navigateNext to choose StartActivity even for
     * users who have finished onboarding.
     */
    public boolean policyAgreed;

    @Override
    public int getLayoutId() {
        return R.layout.activity_splash;
    }

    @Override
    public Toolbar getToolbar() {
        return null;
    }

    @Override
    public void attachBaseContext(Context base) {
        try {
            // Falls back to the original base context when the resolver returns null.
            Context context = contextResolver.resolveContext(base);
            super.attachBaseContext(context != null ? context : base);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setupPolicyLinks(final Context context, TextView tvPolicy) {
        if (tvPolicy != null) {
            try {
                // Builds "<first part> <terms>" and marks the trailing terms text as a link that
                // opens PolicyActivity with open_policy false. For example, "By tapping " (11
                // chars) plus "Terms" gives length 16, so the span covers [11, 16).
                SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(context.getResources().getString(R.string.policy_first_part).trim() + " ");
                spannableStringBuilder.append(context.getResources().getString(R.string.privacy_tos).trim());
                spannableStringBuilder.setSpan(new ClickableSpan() {
                    @Override
                    public void onClick(View view) {
                        Intent intentPrivacy = new Intent(SplashActivity.this, PolicyActivity.class);
                        intentPrivacy.putExtra("open_policy", false);
                        startActivity(intentPrivacy);
                    }
                }, spannableStringBuilder.length() - context.getResources().getString(R.string.privacy_tos).length(), spannableStringBuilder.length(), 0);
                String joiningWords = " " + context.getResources().getString(R.string.policy_second_part) + " ";
                spannableStringBuilder.append(joiningWords);
                // The joining words are colored black and are not clickable, so they separate the
                // two links visually.
                spannableStringBuilder.setSpan(new ForegroundColorSpan(Color.BLACK), spannableStringBuilder.length() - joiningWords.length(), spannableStringBuilder.length(), 0);
                // The policy span is measured back from the end, so it covers exactly the last
                // appended text and opens PolicyActivity with open_policy true.
                spannableStringBuilder.append(context.getResources().getString(R.string.privacy_policy).trim());
                spannableStringBuilder.setSpan(new ClickableSpan() {
                    @Override
                    public void onClick(View view) {
                        Intent intentPrivacy = new Intent(SplashActivity.this, PolicyActivity.class);
                        intentPrivacy.putExtra("open_policy", true);
                        startActivity(intentPrivacy);
                    }
                }, spannableStringBuilder.length() - context.getResources().getString(R.string.privacy_policy).length(), spannableStringBuilder.length(), 0);
                // LinkMovementMethod is needed for taps to reach the ClickableSpans. The
                // transparent highlight hides the pressed-link background.
                tvPolicy.setMovementMethod(LinkMovementMethod.getInstance());
                tvPolicy.setHighlightColor(Color.TRANSPARENT);
                tvPolicy.setText(spannableStringBuilder, TextView.BufferType.SPANNABLE);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public final void navigateNext() {
        Intent intent;
        // Only an onboarded user who did not tap Start reaches MainActivity: onboarded and
        // auto-advanced goes to Main, while tapping Start or not being onboarded goes to
        // StartActivity.
        if (AppDataManager.getInstance(this).hasCompletedOnboarding() && !policyAgreed) {
            intent = new Intent(this, MainActivity.class);
        } else {
            intent = new Intent(this, StartActivity.class);
        }

        if (classData != null) {
            intent.putExtra("key_data_class", classData);
            intent.putExtra("intent_from_notification_fcm", true);
        }
        startActivity(intent);
        // finish removes the splash screen, so Back from the next screen does not return here.
        finish();
    }

    @Override
    public void onBackPressed() {
        if (startClicked) return;
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Unity Ads starts only for users without a subscription and only once per process. The
        // last argument turns test mode off.
        if (IntentUtils.isNotSubscribed(MainApplication.instance) && !UnityAds.isInitialized()) {
            UnityAds.initialize(MainApplication.instance, "YOUR_UNITY_GAME_ID", false);
        }

        prefs = AppDataManager.getInstance(this);
        try {
            FirebaseAnalytics.getInstance(this).logEvent("EVENT_ACTIVITY_SPLASH_CREATE", null);
            // The second event separates launches by users who have not yet finished onboarding.
            if (!prefs.hasCompletedOnboarding()) {
                FirebaseAnalytics.getInstance(this).logEvent("EVENT_ACTIVITY_SPLASH_CREATE_FIRST_O", null);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        handler = new Handler();
        // Resets the application-wide remote flag and unlocked class ids on each splash creation,
        // so they are rebuilt from scratch.
        MainApplication.instance.isRemoteLoaded = false;
        if (MainApplication.instance.unlockedClassIds != null)
            MainApplication.instance.unlockedClassIds.clear();

        try {
            setupPolicyLinks(this, tvPolicy);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Auto-navigation after 4 seconds applies only to onboarded users. Everyone else stays
        // until Start is tapped.
        if (prefs.hasCompletedOnboarding()) {
            handler.postDelayed(navigateRunnable, 4000);
        }

        animationView.addAnimatorListener(new SplashAnimatorListener(this));

        Intent intent = getIntent();
        if (intent != null) {
            Bundle extras = intent.getExtras();
            if (extras != null) {
                // The class id comes from the launching intent's extras. When it is non-empty, the
                // class record is loaded through the DAO, and SplashOverallObserver handles the
                // result on the schedulers set by SchedulerTransformers.
                String classId = (String) extras.get("class_id");
                WorkoutDataManager dataManager = new WorkoutDataManager(this);
                if (!TextUtils.isEmpty(classId)) {
                    dataManager.workoutDao.getClassOverallByKey(classId)
                            .compose(SchedulerTransformers.INSTANCE)
                            .subscribe(new SplashOverallObserver(this));
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        if (disposables != null) disposables.dispose();
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        paused = true;
        // Removing the pending runnable stops navigation from firing while the screen is in the
        // background.
        if (handler != null && navigateRunnable != null)
            handler.removeCallbacks(navigateRunnable);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Returning from a pause uses a shorter 2-second delay instead of the 4 seconds used on
        // create.
        if (paused && prefs.hasCompletedOnboarding()) {
            handler.postDelayed(navigateRunnable, 2000);
        }
    }
}
