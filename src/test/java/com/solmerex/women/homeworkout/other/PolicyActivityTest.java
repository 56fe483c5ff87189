/*
 * Opens the policy screen with open_policy false in the test environment, where it shows its empty
 * state instead of the web view. The test checks that Retry is offered and that tapping it returns
 * to the empty state with the loading view hidden.
 */
package com.solmerex.women.homeworkout.other;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;

import com.solmerex.women.burnfat.homeworkout.R;
import com.solmerex.women.homeworkout.ClickDebouncer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The terms page without a connection: the empty state with Retry instead of the page. */
@RunWith(RobolectricTestRunner.class)
public class PolicyActivityTest {

    @Before
    public void reopenClicks() throws Exception {
        ClickDebouncer.reopen();
    }

    @Test
    public void offlineShowsRetryAndRetryKeepsTheEmptyState() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PolicyActivity.class).putExtra("open_policy", false);
        PolicyActivity activity = Robolectric.buildActivity(PolicyActivity.class, intent).setup().get();

        // The empty layout replaces the web view, which stays gone.
        assertEquals(View.VISIBLE, activity.layoutEmpty.getVisibility());
        assertEquals(View.GONE, activity.webView.getVisibility());
        View retry = activity.findViewById(R.id.btn_retry);
        assertEquals(View.VISIBLE, retry.getVisibility());

        // Retrying still finds no connection.
        retry.performClick();

        assertEquals(View.VISIBLE, activity.layoutEmpty.getVisibility());
        // The loading view is hidden again after the failed retry.
        assertEquals(View.GONE, activity.loadingView.getVisibility());
    }
}
