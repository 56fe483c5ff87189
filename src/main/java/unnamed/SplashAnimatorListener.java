/*
 * Tracks a splash animation on SplashActivity. startClicked is true while the animation runs and
 * false once it ends or is cancelled. At the end, the policy and start texts are shown only if
 * onboarding is not completed.
 */
package unnamed;

import android.animation.Animator;
import android.view.View;

import com.solmerex.women.homeworkout.other.SplashActivity;

public class SplashAnimatorListener implements Animator.AnimatorListener {
    public final SplashActivity activity;

    public SplashAnimatorListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        activity.startClicked = false;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        activity.startClicked = false;
        // Completed onboarding hides both texts, while a cancelled animation leaves their
        // visibility unchanged.
        activity.tvPolicy.setVisibility(activity.prefs.hasCompletedOnboarding() ? View.GONE : View.VISIBLE);
        activity.tvStart.setVisibility(activity.prefs.hasCompletedOnboarding() ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onAnimationRepeat(Animator animation) {

    }

    @Override
    public void onAnimationStart(Animator animation) {
        activity.startClicked = true;
    }
}
