/*
 * Checks the launcher's two paths. A new user sees Start, and tapping it records agreement to the
 * policy and opens onboarding. A returning user, marked by key_start_activity, is sent to
 * MainActivity by a timer. Each test reopens the click debouncer and clears the data singleton so
 * the preferences are read fresh.
 */
package com.solmerex.women.homeworkout.other;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;

import com.solmerex.women.burnfat.homeworkout.R;
import com.solmerex.women.homeworkout.ClickDebouncer;
import com.solmerex.women.homeworkout.main.activity.MainActivity;
import com.solmerex.women.homeworkout.start.StartActivity;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import unnamed.AppDataManager;

/** The launcher: a new user agrees and starts onboarding, a returning user is routed on by the timer. */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    @Before
    public void freshStore() throws Exception {
        ClickDebouncer.reopen();
        AppDataManager.instance = null;
    }


    @Test
    public void newUserTapsStartAndGoesToOnboarding() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Five seconds of looper time would let any pending timer fire.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        // no timer for a new user: nothing started until Start is tapped
        assertNull(shadowOf(splash).getNextStartedActivity());

        splash.findViewById(R.id.tv_start).performClick();

        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(StartActivity.class.getName(), next.getComponent().getClassName());
        // The tap stores agreement to the policy before leaving.
        assertTrue(AppDataManager.getInstance(splash).sharedPreferences.getBoolean("key_agree_policy", false));
        assertEquals(View.GONE, splash.findViewById(R.id.tv_start).getVisibility());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void returningUserMovesToMainAfterTheDelay() {
        // This flag marks a user who has already finished onboarding.
        AppDataManager.getInstance(RuntimeEnvironment.getApplication()).putBoolean("key_start_activity", true);
        // Uptime is captured before the activity is built, because the timer counts from onCreate.
        long created = SystemClock.uptimeMillis();
        ActivityController<SplashActivity> controller = Robolectric.buildActivity(SplashActivity.class).setup();
        SplashActivity splash = controller.get();

        // the timer runs 4 s from onCreate (setting the screen up may already take some of it)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Math.max(0, created + 3900 - SystemClock.uptimeMillis())));
        assertNull(shadowOf(splash).getNextStartedActivity());
        // One more second carries the clock to about 4.9 s, past the 4 s timer.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));

        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    }
}
