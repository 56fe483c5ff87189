/*
 * Binds the start screen's next button and runs the three-step onboarding flow each time it is
 * clicked, using target.currentStep as the step index. Step 0 reads the profile from the info
 * fragment, converts it to metric, records the weight and saves the profile to prefs. Step 1
 * passes the first-question Interest to the second fragment and picks that fragment's mode, or
 * opens the main screen early. Step 2 either moves to the butt questions or opens the main screen.
 * When step 0 or 1 does not return early, the step counter advances and the fragment at the new
 * index is shown with the other two hidden.
 */
package com.solmerex.women.homeworkout.start;

import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.gson.Gson;
import com.solmerex.women.burnfat.homeworkout.R;
import com.solmerex.women.homeworkout.config.InfoConfigModel;
import com.solmerex.women.homeworkout.config.Interest;
import com.solmerex.women.homeworkout.config.UserModel;
import com.solmerex.women.homeworkout.database.entity.WeightTracker;
import com.solmerex.women.homeworkout.start.fragment.FragmentStartInfo;
import com.solmerex.women.homeworkout.start.fragment.FragmentStartQuestion1;
import com.solmerex.women.homeworkout.start.fragment.FragmentStartQuestion2;
import com.solmerex.women.homeworkout.view.CustomTextView;

import java.util.Date;

import unnamed.AppDateUtils;
import unnamed.AppUtils;
import unnamed.SchedulerTransformers;
import unnamed.GoogleLoginManager;
import org.greenrobot.eventbus.EventBus;
import unnamed.EventMessage;
import unnamed.IntentUtils;
import unnamed.StartCompletionObserver;
import unnamed.StringUtils;
import unnamed.WorkoutDataManager;
import androidx.fragment.app.FragmentTransaction;

public class StartActivity_ViewBinding implements Unbinder {
    /**
     * Activity whose fields this binding fills; unbind sets it to null, which marks the bindings
     * as cleared.
     */
    public StartActivity target;

    /**
     * Kept so that unbind can detach the click listener from the same view.
     */
    public View btNextView;

    public StartActivity_ViewBinding(final StartActivity target, View source) {
        this.target = target;

        // Utils.findRequiredView* throws when the id is missing from the layout, so every bound
        // view here is non-null after construction.
        target.viewClickableNextFalse = Utils.findRequiredViewAsType(source, R.id.view_clickable_next_false, "field 'viewClickableNextFalse'", CustomTextView.class);
        View view = Utils.findRequiredView(source, R.id.bt_next, "field 'btNext' and method 'onViewClickedNext'");
        target.btNext = Utils.castView(view, R.id.bt_next, "field 'btNext'", CustomTextView.class);
        btNextView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Only 0, 1 and 2 are handled; any other step skips the switch and falls straight
                // through to advancing the step.
                switch (target.currentStep) {
                    // user info step
                    case 0:
                        // If the info fragment is present, its model replaces the activity's
                        // infoConfig, so the values the user just entered win over any older ones.
                        if (target.infoFragment != null) {
                            if (target.infoFragment.userInfo == null) {
                                target.infoFragment.userInfo = new InfoConfigModel();
                            }
                            target.infoConfig = target.infoFragment.userInfo;
                        }
                        if (target.infoConfig != null) {
                            // An empty name after cleaning falls back to the default string, so
                            // the saved profile never has an empty name.
                            target.infoConfig.name = IntentUtils.cleanText(target.infoConfig.name);
                            if (TextUtils.isEmpty(target.infoConfig.name)) {
                                target.infoConfig.name = target.getResources().getString(R.string.name_default);
                            }

                            // Unit 1 means pounds and inches; both are converted here, so
                            // everything stored below is in kg and cm.
                            if (target.infoConfig.unit == 1) {
                                target.infoConfig.weight = AppUtils.lbsToKg(target.infoConfig.weight);
                                target.infoConfig.height = AppUtils.inchesToCm(target.infoConfig.height);
                            }
                        }

                        Date today = new Date();

                        // The repository is created on first use and reused on later clicks.
                        if (target.repository == null) {
                            target.repository = new WorkoutDataManager(target);
                        }
                        if (target.infoConfig != null) {
                            // With no existing entry, a new WeightTracker dated today is inserted
                            // through SchedulerTransformers.INSTANCE and StartCompletionObserver.
                            // Otherwise the existing entry is updated and event 2 is posted at
                            // once.
                            if (target.weightTracker == null) {
                                target.repository.workoutDao
                                        .insertWeightTracker(target.weightTracker = new WeightTracker(target.infoConfig.weight, today, AppDateUtils.toDateInt(today)))
                                        .compose(SchedulerTransformers.INSTANCE).subscribe(new StartCompletionObserver(target));
                            } else {
                                target.weightTracker.weight = target.infoConfig.weight;
                                target.repository.saveWeight(target.weightTracker);
                                EventBus.getDefault().post(new EventMessage(2));
                            }
                        }

                        // A stored user picks the storage format. With a saved profile, the
                        // whole UserModel is saved as JSON. Without one, only the InfoConfigModel
                        // is saved.
                        if (target.prefs != null) {
                            // The presence of a stored user decides both the storage format below
                            // and the upload at the next check. If prefs is null, profileLoaded
                            // keeps its earlier value.
                            target.profileLoaded = target.prefs.getUser() != null;
                            if (target.profileLoaded) {
                                UserModel userModel = GoogleLoginManager.toUserModel(target.infoConfig, target);
                                target.prefs.saveUserJson(new Gson().toJson(userModel));
                            } else {
                                target.prefs.saveInfoConfig(target.infoConfig);
                            }
                        }

                        // Upload only happens when a stored user exists, and it uses the metric
                        // values computed above.
                        if (target.profileLoaded) {
                            if (target.infoConfig != null) {
                                GoogleLoginManager.saveAndUpload(target, target.infoConfig);
                            }
                        }

                        if (target.prefs != null) {
                            // Marks the start flow as done in prefs.
                            target.prefs.putBoolean("key_start_activity", Boolean.TRUE);
                        }

                        // Refreshes the button state before the step counter moves on.
                        target.updateNextButton();
                        break;

                    // first question step
                    case 1:
                        // Uses the fragment's current selection when the fragment exists;
                        // otherwise it keeps the Interest already held by the activity.
                        Interest selectedInterest;
                        if (target.questionOneFragment != null) {
                            selectedInterest = target.questionOneFragment.interest;
                        } else {
                            selectedInterest = target.interest;
                        }
                        target.interest = selectedInterest;
                        if (target.questionTwoFragment != null) {
                            target.questionTwoFragment.interest = selectedInterest;
                            // Mode 2 is chosen when butt is selected together with full body or
                            // abs. For example, fullBody=1 and butt=1 gives 2, while butt alone
                            // gives 1.
                            if (selectedInterest != null && (selectedInterest.fullBody != 0 && selectedInterest.butt != 0) || (selectedInterest != null && (selectedInterest.butt != 0 && selectedInterest.abs != 0))) {
                                target.questionTwoFragment.startMode = 2;
                            } else {
                                target.questionTwoFragment.startMode = 1;
                            }
                        }
                        if (target.questionOneFragment != null) {
                            // With abs, full body and butt all unselected, the second question is
                            // skipped and the main screen opens. For example, picking only arm
                            // lands here.
                            if (selectedInterest != null && selectedInterest.abs == 0 && selectedInterest.fullBody == 0 && selectedInterest.butt == 0) {
                                target.interest = target.questionOneFragment.interest;
                                target.openMain();
                                return;
                            }
                        }
                        break;

                    // second question step
                    case 2:
                        if (target.questionTwoFragment == null) {
                            return;
                        }

                        // In mode 2 the first click only switches the fragment from full-body to
                        // butt questions and keeps the step at 2. The next click reaches openMain.
                        if (target.questionTwoFragment.startMode == 2 && target.questionTwoFragment.fullBodyMode) {
                            target.questionTwoFragment.fullBodyMode = false;
                            target.questionTwoFragment.bindButtQuestions();
                            return;
                        }

                        target.interest = target.questionTwoFragment.interest;
                        target.openMain();
                        return;
                }

                // The new index selects the fragment to show, so step 0 leads to the first
                // question and step 1 to the second.
                target.currentStep++;
                if (target.fragments != null) {
                    Fragment fragment = target.fragments.get(target.currentStep);
                    FragmentManager fragmentManager = target.getSupportFragmentManager();
                    FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                    if (fragment != null) {
                        // An already added fragment is only shown, which keeps it from being added
                        // to the container twice.
                        if (fragment.isAdded()) {
                            fragmentTransaction.show(fragment);
                        } else {
                            fragmentTransaction.add(R.id.fg_view_start, fragment, null);
                            fragmentTransaction.show(fragment);
                        }
                        // Each branch hides the two fragments that are not being shown, so only
                        // one is visible in fg_view_start.
                        if (fragment instanceof FragmentStartQuestion1) {
                            fragmentTransaction.hide(target.infoFragment);
                            fragmentTransaction.hide(target.questionTwoFragment);
                        }
                        if (fragment instanceof FragmentStartQuestion2) {
                            fragmentTransaction.hide(target.infoFragment);
                            fragmentTransaction.hide(target.questionOneFragment);
                        }
                        if (fragment instanceof FragmentStartInfo) {
                            fragmentTransaction.hide(target.questionOneFragment);
                            fragmentTransaction.hide(target.questionTwoFragment);
                        }
                        // The transaction is committed only when a fragment was found at the new
                        // index.
                        fragmentTransaction.commit();
                    }
                }
            }
        });
    }

    @Override
    public void unbind() {
        StartActivity target = this.target;
        // A second call finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.viewClickableNextFalse = null;
        target.btNext = null;

        // Detaches the listener so the view stops calling into the released activity.
        btNextView.setOnClickListener(null);
        btNextView = null;
    }
}
