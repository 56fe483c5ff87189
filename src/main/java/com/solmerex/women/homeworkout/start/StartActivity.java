/*
 * Runs the first-launch onboarding: it either skips to MainActivity or shows step fragments that
 * collect an Interest selection, saves it and opens the main screen. onCreate registers with
 * EventBus, checks the "key_start_activity" preference, loads today's weight tracker, builds the
 * info and two question fragments in order and shows the info fragment. currentStep indexes that
 * fragment list and picks the branch taken by goNext and onBackPressed. The interest field is the
 * shared selection that updateNextButton, goNext and onBackPressed read back from the question
 * fragments before openMain stores it. Image-pick and Google sign-in results, and EventBus
 * messages of type 13, are routed into the info fragment.
 */
package com.solmerex.women.homeworkout.start;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.solmerex.women.burnfat.homeworkout.R;
import com.solmerex.women.homeworkout.base.BaseActivity;
import com.solmerex.women.homeworkout.config.InfoConfigModel;
import com.solmerex.women.homeworkout.config.Interest;
import com.solmerex.women.homeworkout.config.UserModel;
import com.solmerex.women.homeworkout.database.entity.WeightTracker;
import com.solmerex.women.homeworkout.main.activity.MainActivity;
import com.solmerex.women.homeworkout.start.fragment.FragmentStartInfo;
import com.solmerex.women.homeworkout.start.fragment.FragmentStartQuestion1;
import com.solmerex.women.homeworkout.start.fragment.FragmentStartQuestion2;
import com.solmerex.women.homeworkout.view.CustomTextView;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.AppDataManager;
import unnamed.AppDateUtils;
import unnamed.AppUtils;
import org.greenrobot.eventbus.EventBus;
import unnamed.EventMessage;
import unnamed.GoogleLoginManager;
import org.greenrobot.eventbus.Subscribe;
import unnamed.WorkoutDataManager;

public class StartActivity extends BaseActivity {
    @BindView(R.id.bt_next)
    public CustomTextView btNext;
    @BindView(R.id.view_clickable_next_false)
    public CustomTextView viewClickableNextFalse;
    /**
     * Steps in order: info, question one, question two; an index here matches currentStep.
     */
    public List<Fragment> fragments = new ArrayList<>();
    /**
     * Starts at 0; goNext does nothing on 0, opens main on 1 and runs the question-two logic on 2.
     */
    public int currentStep = 0;
    public AppDataManager prefs;
    public InfoConfigModel infoConfig;
    public WorkoutDataManager repository;
    /**
     * Disposed in onDestroy when it has been set.
     */
    public Disposable subscription;

    public WeightTracker weightTracker;
    public FragmentStartInfo infoFragment;
    public FragmentStartQuestion1 questionOneFragment;
    public FragmentStartQuestion2 questionTwoFragment;
    public boolean profileLoaded;
    /**
     * The selection shared across steps; the code treats a nonzero area value as chosen and
     * normalizes such values to 1 before saving.
     */
    public Interest interest;

    /**
     * Takes question one's interest if it has one, then disables the next button only when every
     * one of the five areas is 0. For example, abs=0, arm=0, butt=0, leg=0, fullBody=0 disables
     * it, while leg=1 alone enables it; a null interest also leaves it enabled.
     */
    public void updateNextButton() {
        // Returns early when the views are not bound yet.
        if (btNext == null) return;
        if (questionOneFragment != null) {
            Interest questionOneInterest = questionOneFragment.interest;
            if (questionOneInterest != null) {
                interest = questionOneInterest;
            }
        }
        if (interest != null && interest.abs == 0 && interest.arm == 0 && interest.butt == 0 && interest.leg == 0 && interest.fullBody == 0) {
            // The overlay is shown while the button is disabled and hidden again once any area is
            // chosen.
            if (viewClickableNextFalse != null) viewClickableNextFalse.setVisibility(View.VISIBLE);
            btNext.setClickable(false);
        } else {
            if (viewClickableNextFalse != null) viewClickableNextFalse.setVisibility(View.GONE);
            btNext.setClickable(true);
        }
    }

    public void goNext() {
        switch (currentStep) {
            case 0: //Info
                break;
            case 1: //Question1
                // On step 1 a new Interest replaces the current one, and that new object is what
                // openMain saves.
                interest = new Interest();
                openMain();
                break;
            case 2: //Question2, open main
                // Without the question-two fragment the press does nothing.
                if (questionTwoFragment == null) return;
                // In mode 2 the first press while in full-body mode only switches to the butt
                // questions; the next press, with fullBodyMode now false, takes the else branch
                // and opens main.
                if (questionTwoFragment.startMode == 2 && questionTwoFragment.fullBodyMode) {
                    // leave full body mode and show the next questions
                    interest = questionTwoFragment.interest;
                    // Normalizes a nonzero value to 1, e.g. fullBody 3 becomes 1, while 0 stays 0.
                    if (interest.fullBody != 0) {
                        interest.fullBody = 1;
                    }
                    if (interest.abs != 0) {
                        interest.abs = 1;
                    }
                    questionTwoFragment.interest = interest;
                    questionTwoFragment.fullBodyMode = false;
                    questionTwoFragment.bindButtQuestions();
                } else {
                    //update interest
                    interest = questionTwoFragment.interest;
                    // At the butt stage of mode 2, butt, fullBody and abs are all forced to 1
                    // whatever was chosen.
                    if (questionTwoFragment.startMode == 2 && !questionTwoFragment.fullBodyMode) {
                        interest.butt = 1;
                        interest.fullBody = 1;
                        interest.abs = 1;
                    }
                    // In other modes only fullBody, abs and butt are normalized to 1 when nonzero;
                    // arm and leg are saved as they are.
                    if (questionTwoFragment.startMode != 2) {
                        if (interest.fullBody != 0) {
                            interest.fullBody = 1;
                        }
                        if (interest.abs != 0) {
                            interest.abs = 1;
                        }
                        if (interest.butt != 0) {
                            interest.butt = 1;
                        }
                    }
                    openMain();
                }
                break;
        }
    }

    /**
     * Saves the interest when present, opens MainActivity with an extra that marks the launch as
     * coming from onboarding, and finishes this activity so back does not return to it.
     */
    public final void openMain() {
        FirebaseAnalytics.getInstance(this).logEvent("EVENT_ACTIVITY_START_ON_START_MAIN", null);
        if (interest != null) AppDataManager.getInstance(this).saveInterest(interest);
        Intent intent = new Intent(this, MainActivity.class);
        intent.putExtra("start_main_from_activity_start", true);
        startActivity(intent);
        finish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Request 111 carries a picked image; a result without data (for example a cancel) is
        // ignored, otherwise the URI string goes to the info fragment.
        if (requestCode == 111) {
            if (data == null || data.getData() == null) return;
            Uri uri = data.getData();
            if (infoFragment != null) infoFragment.loadImage(uri.toString());
        }

        // Request 200 is the Google sign-in result and is handed on only when it finished with
        // RESULT_OK.
        if (resultCode == RESULT_OK && requestCode == 200) {
            if (infoFragment != null && infoFragment.googleSignIn != null) {
                infoFragment.googleSignIn.handleSignInResult(data);
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Back never calls super, so it never closes this screen; on steps 0 and 1 it does nothing
        // at all.
        if (currentStep < 2) return;
        if (questionTwoFragment != null) {
            interest = questionTwoFragment.interest;
            // At question two's butt stage, back returns to the full-body questions; in every
            // other case it has no effect.
            if (questionTwoFragment.startMode == 2 && !questionTwoFragment.fullBodyMode) {
                questionTwoFragment.fullBodyMode = true;
                questionTwoFragment.bindFullBodyQuestions();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The check avoids registering twice, which EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // A failure to log analytics is printed and does not stop startup.
        try {
            FirebaseAnalytics.getInstance(this).logEvent("EVENT_ACTIVITY_START_CREATE", null);
        } catch (Exception e) {
            e.printStackTrace();
        }

        interest = new Interest();
        prefs = AppDataManager.getInstance(this);
        infoConfig = new InfoConfigModel();

        //start flag already set --> go main
        if (prefs != null && prefs.sharedPreferences.getBoolean("key_start_activity", false)) {
            FirebaseAnalytics.getInstance(this).logEvent("EVENT_ACTIVITY_START_ON_START_MAIN", null);
            startActivity(new Intent(this, MainActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            finish();
        }

        repository = new WorkoutDataManager(this);
        // Looks up the weight tracker entry for today's date, converted to the integer date key.
        weightTracker = repository.workoutDao.getWeightTracker(AppDateUtils.toDateInt(new Date()));

        //load current step
        try {
            // Add Fragments
            infoFragment = new FragmentStartInfo();
            questionOneFragment = new FragmentStartQuestion1();
            questionTwoFragment = new FragmentStartQuestion2();

            fragments.add(infoFragment);
            fragments.add(questionOneFragment);
            fragments.add(questionTwoFragment);

            // show step
            String tag = fragments.get(currentStep).getClass().getName();
            FragmentManager fm = getSupportFragmentManager();
            // If an entry with this tag is on the back stack it is popped back to, and if a
            // fragment with the tag already exists nothing new is added, so a recreated activity
            // does not stack a duplicate.
            boolean popped = fm.popBackStackImmediate(tag, 0);
            if (!popped && fm.findFragmentByTag(tag) == null) {
                FragmentTransaction fragmentTransaction = fm.beginTransaction();
                fragmentTransaction.replace(R.id.fg_view_start, infoFragment, tag);
                fragmentTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
                // Adding the entry under the same tag is what lets the pop above find it next
                // time.
                fragmentTransaction.addToBackStack(tag);
                fragmentTransaction.commit();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_start;
    }

    @Override
    public Toolbar getToolbar() {
        return null;
    }

    @Override
    public void onDestroy() {
        // Unregistering stops event delivery to a destroyed activity, and disposing ends any
        // pending subscription.
        FirebaseAnalytics.getInstance(this).logEvent("EVENT_ACTIVITY_START_ONDESTROY", null);
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        if (subscription != null) subscription.dispose();
        super.onDestroy();
    }

    /**
     * MAIN thread mode delivers events on the UI thread, so the fragment's views can be set
     * directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventMessage event) {
        // Only type 13 is handled; other event types are ignored.
        switch (event.type) {
            case 13:
                boolean profileExists = AppDataManager.getInstance(this).getUser() != null;
                if (infoFragment != null && profileExists) {
                    // fill the info form from the loaded profile
                    UserModel userModel = AppDataManager.getInstance(infoFragment.getActivity()).getUser();
                    // mergeInfoConfig's result replaces the fragment's userInfo, and its image
                    // path is loaded before the fields below are filled from it.
                    if (infoFragment.userInfo != null || userModel != null) {
                        infoFragment.loadImage((infoFragment.userInfo = GoogleLoginManager.mergeInfoConfig(infoFragment.getContext(), infoFragment.userInfo)).pathImage);
                        InfoConfigModel config = infoFragment.userInfo;
                        String name = config.name = config.name;
                        infoFragment.etName.setText(name);
                        TextView etAge = infoFragment.etAge;
                        if (etAge != null) {
                            etAge.setText(AppDateUtils.formatMonthDayYear(infoFragment.userInfo.age));
                        }
                        TextView etWeight = infoFragment.etWeight;
                        if (etWeight != null) {
                            etWeight.setText(AppUtils.formatDecimal1(infoFragment.userInfo.weight));
                        }
                        TextView etHeight = infoFragment.etHeight;
                        if (etHeight != null) {
                            etHeight.setText(AppUtils.formatDecimal1(infoFragment.userInfo.height));
                        }
                        // Unit views are refreshed from the merged profile so the shown weight and
                        // height match its unit.
                        infoFragment.updateUnitViews(infoFragment.userInfo.unit);
                    }
                    // Once a profile is loaded, the Google login control is hidden but keeps its
                    // space, while the image view is removed from the layout.
                    infoFragment.viewLoginGoogle.setVisibility(View.INVISIBLE);
                    ImageView ivImage = infoFragment.ivImage;
                    if (ivImage != null) {
                        ivImage.setVisibility(View.GONE);
                    }
                }
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
