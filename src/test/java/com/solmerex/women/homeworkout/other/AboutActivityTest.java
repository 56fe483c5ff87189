/*
 * Opens AboutActivity, calls its feedback handler directly, then unwraps the chooser to check the
 * e-mail intent's type, body, subject and first recipient. The extra names and the type come from
 * StringDecoder rather than being written out.
 */
package com.solmerex.women.homeworkout.other;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Build;

import com.solmerex.women.burnfat.homeworkout.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import unnamed.StringDecoder;

/** About's feedback button builds the feedback e-mail and offers it in a chooser. */
@RunWith(RobolectricTestRunner.class)
public class AboutActivityTest {

    /** Lets the click debouncer re-enable clicks before the next test. */
    @After
    public void settle() {
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
    }


    @Test
    public void feedbackBuildsTheEmailIntent() {
        AboutActivity activity = Robolectric.buildActivity(AboutActivity.class).setup().get();

        // The handler is called with a null view; the path exercised here does not read it.
        activity.onFeedbackClicked(null);

        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The e-mail intent travels inside the chooser as its EXTRA_INTENT.
        Intent email = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(StringDecoder.decode(-270097904417113L), email.getType());
        String body = email.getStringExtra(StringDecoder.decode(-270072134613337L));
        // The body carries the device's SDK level and model, as Robolectric reports them.
        assertTrue(body.contains(String.valueOf(Build.VERSION.SDK_INT)));
        assertTrue(body.contains(Build.MODEL));
        // The subject is the feedback_subject format string filled with the app name.
        assertEquals(activity.getString(R.string.feedback_subject, activity.getString(R.string.app_name)),
                email.getStringExtra(StringDecoder.decode(-269960465463641L)));
        assertEquals("feedback@mail.example", email.getStringArrayExtra(StringDecoder.decode(-269827321477465L))[0]);
    }
}
