package com.solmerex.women.homeworkout.other;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;

import com.solmerex.women.burnfat.homeworkout.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The terms page without a connection: the empty state with Retry instead of the page. */
@RunWith(RobolectricTestRunner.class)
public class PolicyActivityTest {

    /** Lets the click debouncer re-enable clicks before the next test. */
    @After
    public void settle() {
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
    }


    @Test
    public void offlineShowsRetryAndRetryKeepsTheEmptyState() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PolicyActivity.class).putExtra("open_policy", false);
        PolicyActivity activity = Robolectric.buildActivity(PolicyActivity.class, intent).setup().get();

        assertEquals(View.VISIBLE, activity.layoutEmpty.getVisibility());
        assertEquals(View.GONE, activity.webView.getVisibility());
        View retry = activity.findViewById(R.id.btn_retry);
        assertEquals(View.VISIBLE, retry.getVisibility());

        retry.performClick();

        assertEquals(View.VISIBLE, activity.layoutEmpty.getVisibility());
        assertEquals(View.GONE, activity.loadingView.getVisibility());
    }
}
