/*
 * Binds SplashActivity's policy text, Start button and animation view, and implements the Start
 * click. That click records agreement, hides the policy and Start views, and shows an interstitial
 * whose close callback continues the flow. unbind clears the bound views and the listener exactly
 * once.
 */
package com.solmerex.women.homeworkout.other;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.solmerex.women.burnfat.homeworkout.R;

import unnamed.AdCloseCallback;
import unnamed.AdManager;

public class SplashActivity_ViewBinding implements Unbinder {
  public SplashActivity target;

  public View viewStart;

  public SplashActivity_ViewBinding(final SplashActivity target, View source) {
    this.target = target;

    View view;
    target.tvPolicy = Utils.findRequiredViewAsType(source, R.id.tv_policy, "field 'tvPolicy'", TextView.class);
    // tv_start is stored both as the target's tvStart field and locally, so unbind can detach the
    // listener.
    view = Utils.findRequiredView(source, R.id.tv_start, "field 'tvStart' and method 'clickStart'");
    target.tvStart = Utils.castView(view, R.id.tv_start, "field 'tvStart'", TextView.class);
    viewStart = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        FirebaseAnalytics.getInstance(target).logEvent("EVENT_ACTIVITY_SPLASH_CLICK_START", null);
        // policyAgreed must be set before any call to navigateNext so that it routes to
        // StartActivity.
        target.policyAgreed = true;
        // The agreement is also persisted under "key_agree_policy" in the shared prefs.
        target.prefs.putBoolean("key_agree_policy", Boolean.TRUE);
        // Hiding both views stops a second tap and removes the links while the ad is loading.
        target.tvPolicy.setVisibility(View.GONE);
        target.tvStart.setVisibility(View.GONE);
        try {
          // Navigation after the ad is left to AdCloseCallback. If showInterstitial throws,
          // navigateNext is called directly so the user is never stuck on the splash screen.
          AdManager.showInterstitial(target, "Interstital_Start", new AdCloseCallback(target));
        } catch (Exception e) {
          target.navigateNext();
        }
      }
    });
    target.animationView = Utils.findRequiredViewAsType(source, R.id.animation_view, "field 'animationView'", LottieAnimationView.class);
  }

  @Override
  public void unbind() {
    SplashActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPolicy = null;
    target.tvStart = null;
    target.animationView = null;

    viewStart.setOnClickListener(null);
    viewStart = null;
  }
}
