/*
 * Drives the reviews tab (index 2) and activity tab (index 1) of the class detail screen against a
 * stub server. The tests fill the server's reviews list and syncData map directly. setUp clears
 * the ApiClient singleton, starts the server and records the current time, which dates the seeded
 * reviews and the class's last activity. Helpers sign a user in by saving user JSON, seed reviews,
 * open the screen with a fixed ClassOverall, and wait until the reviews fragment has loaded.
 * Others fill and confirm the review dialog, and search a popup's content for its list to tap the
 * translate item.
 */
package com.solmerex.women.homeworkout.review;

import static com.solmerex.women.homeworkout.MainLooperWait.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.URLSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.solmerex.women.burnfat.homeworkout.R;
import com.solmerex.women.homeworkout.LocalServer;
import com.solmerex.women.homeworkout.StartApp;
import com.solmerex.women.homeworkout.activity.AdapterActitivy;
import com.solmerex.women.homeworkout.activity.FragmentActivity;
import com.solmerex.women.homeworkout.config.UserModel;
import com.solmerex.women.homeworkout.database.entity.ClassOverall;
import com.solmerex.women.homeworkout.detail.ClassDetailActivity;

import java.lang.reflect.Method;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;
import unnamed.ApiClient;
import unnamed.AppDataManager;
import unnamed.ReviewSeeMoreSpan;

/**
 * The reviews and activity tabs of a class against the replacement server. The app counts as offline
 * under the hidden-string stand-in, so the network-gated taps are tested for their offline branch, and
 * the review dialog is confirmed with the activity let past its connectivity check.
 */
@RunWith(RobolectricTestRunner.class)
public class FragmentReviewTest {
    /** Lets the click debouncer's re-enable run before the next test resets the looper. */
    @After
    public void idleAfterTest() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The class id shared by the seeded reviews, the opened class and the sync data.
     */
    static final String CLASS_ID = "fullbody_beginner";
    StubServer server;
    /**
     * Taken once in setUp; review i is dated now - i seconds, so seeded reviews run newest first.
     */
    long now;

    @Before
    public void setUp() throws Exception {
        ApiClient.instance = null;
        server = LocalServer.start();
        now = System.currentTimeMillis();
    }

    @After
    public void tearDown() throws Exception {
        LocalServer.stop(server);
    }

    @Test
    public void theTabShowsTenReviewsThenAllTwelveAfterScrollingDown() throws Exception {
        seedReviews(12, 4);
        FragmentReview fragment = openReviews();

        // The first page holds 10 of the 12, and the rating shows their average, "4.0".
        assertEquals(10, fragment.adapter.reviews.size());
        assertEquals("4.0", fragment.tvRating.getText().toString());
        // onScrollChanged is protected in View, so reflection calls it on the nested scroll view.
        // An offset of 100000, far past the end, asks for the next page without a real scroll.
        Method scrolled = View.class.getDeclaredMethod("onScrollChanged", int.class, int.class, int.class, int.class);
        scrolled.setAccessible(true);
        scrolled.invoke(fragment.nestedScrollView, 0, 100000, 0, 0);
        await(() -> fragment.adapter.reviews.size() == 12);
        assertEquals(12, fragment.adapter.reviews.size());
        // The second page brings all 12, and hasMore is then false.
        assertFalse(fragment.hasMore);
    }

    @Test
    public void aSignedInUserPostsAReviewThatComesFirstThenEditsIt() throws Exception {
        seedReviews(3, 4);
        signIn("me");
        FragmentReview fragment = openReviews();
        ClassDetailActivity activity = fragment.activity;
        // Lets the activity past its connectivity check, so the dialog's Confirm reaches the
        // server.
        StartApp.online(activity);

        // Write a review: the dialog, two stars and a text, Confirm
        activity.updateButtonState(1, activity.getString(R.string.review_write));
        activity.viewStart.performClick();
        confirm(fragment, 2, "Hard but good");
        await(() -> fragment.adapter.getMyReview() != null);

        ReviewModel mine = fragment.adapter.getMyReview();
        assertEquals("Hard but good", mine.content);
        // Three seeded 4s and the new 2 average (4+4+4+2)/4 = 3.5.
        assertEquals("3.5", fragment.tvRating.getText().toString());
        assertEquals(2, fragment.actionState);

        // Edit on one's own row, four stars, Confirm
        ((AdapterReview.ViewHolderFromMe) fragment.recycleReview.findViewHolderForAdapterPosition(0)).tvEdit.performClick();
        confirm(fragment, 4, "Hard but good");
        await(() -> fragment.adapter.getMyReview().rate == 4);
        // After the edit, (4+4+4+4)/4 = 4.0. The server still holds 4 reviews, so the edit
        // replaced the review rather than adding one.
        assertEquals("4.0", fragment.tvRating.getText().toString());
        assertEquals(4, reviews().size());
        assertTrue(reviews().toString().contains("\"rate\":4"));

        // to another user the edited review is someone else's
        signIn("other");
        // Signing in as "other" replaces the saved user; the screen is opened again so the list is
        // loaded for that user.
        FragmentReview others = openReviews();
        assertEquals(4, others.adapter.reviews.size());
        for (ReviewModel review : others.adapter.reviews) {
            assertFalse(review.reviewWithMe);
        }
    }

    @Test
    public void aGuestIsAskedToLogInBeforeWriting() throws Exception {
        seedReviews(0, 0);
        FragmentReview fragment = openReviews();
        StartApp.online(fragment.activity);
        ReviewModel review = new ReviewModel();
        review.classId = CLASS_ID;
        // The dialog is shown directly with a model carrying the class id, without using the
        // bottom button.
        fragment.reviewDialog.setReviewModel(review);
        fragment.reviewDialog.show();

        confirm(fragment, 5, "Nice");

        // a guest's review goes nowhere: the Google sign-in is started instead
        assertTrue(fragment.activity.loginHelper != null);
        shadowOf(Looper.getMainLooper()).idle();
        // After the looper runs, no review has reached the server.
        assertTrue(reviews().isEmpty());
    }

    @Test
    public void offlineTheFormTranslateAndFeedSaySoAndSendNothing() throws Exception {
        seedReviews(1, 5);
        FragmentReview fragment = openReviews();
        String offline = fragment.getString(R.string.all_network_error_message);

        // the app counts as offline under the hidden-string stand-in
        fragment.viewReviewFirst.findViewById(R.id.tvConfirmFirst).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(offline, ShadowToast.getTextOfLatestToast());

        // The first row's more button opens a popup whose single item is translate.
        AdapterReview.ViewHolder row = (AdapterReview.ViewHolder) fragment.recycleReview.findViewHolderForAdapterPosition(0);
        row.ivMore.performClick();
        // performItemClick returns true only if an item listener handled the tap.
        assertTrue(clickTranslate());
        assertEquals(offline, ShadowToast.getTextOfLatestToast());
        assertFalse(fragment.adapter.reviews.get(0).isTranslation);
        assertEquals(View.GONE, row.tvSeeOriginal.getVisibility());
        // The server still holds only the one seeded review.
        assertEquals(1, reviews().size());

        ClassDetailActivity activity = fragment.activity;
        activity.viewPager.setCurrentItem(1);
        FragmentActivity feed = activity.activityFragment;
        // Waits until the activity feed shows its empty layout, whose action reads retry and whose
        // list stays empty.
        await(() -> feed.layoutEmpty.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, feed.tvActionEmpty.getVisibility());
        assertEquals(activity.getString(R.string.retry), feed.tvActionEmpty.getText().toString());
        assertTrue(feed.adapter.activities.isEmpty());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void othersReviewsShowAsWrittenAndARecycledRowOnlyItsOwn() throws Exception {
        seedReviews(3, 4);
        String filler = " and the warm-up and the stretches at the end of every day of this class";
        // Appending the filler twice makes each text run past two lines; the markup holds an
        // ampersand, a "<3" and an anchor tag.
        String markup = "Fish & chips <3 <a href=\"http://example.com\">here</a>" + filler + filler;
        // reviews() is the server's own list, so editing the seeded objects changes what the
        // server serves.
        reviews().get(0).addProperty("content", markup);
        reviews().get(1).addProperty("content", "");
        reviews().get(2).addProperty("content", "Second" + filler + filler);
        FragmentReview fragment = openReviews();
        AdapterReview.ViewHolder row = (AdapterReview.ViewHolder) fragment.recycleReview.findViewHolderForAdapterPosition(0);

        // cut to two lines with "see more", its text as written and no link of its own
        Spanned shown = (Spanned) row.tvReview.getText();
        // The shown text starts with the raw markup, so it was not parsed as HTML; the assert
        // message is the shown text.
        assertTrue(shown.toString(), shown.toString().startsWith("Fish & chips <3 <a href"));
        // No URLSpan, so the anchor did not become a link.
        assertEquals(0, shown.getSpans(0, shown.length(), URLSpan.class).length);
        ReviewSeeMoreSpan[] more = shown.getSpans(0, shown.length(), ReviewSeeMoreSpan.class);
        assertEquals(1, more.length);

        // the row recycled for the review with no text shows none
        fragment.adapter.onBindViewHolder(row, 1);
        assertEquals(View.GONE, row.tvReview.getVisibility());
        // and for the third review, whose "see more" opens that review
        fragment.adapter.onBindViewHolder(row, 2);
        // Runs work the bind posted before the spans are read.
        shadowOf(Looper.getMainLooper()).idle();
        shown = (Spanned) row.tvReview.getText();
        // Clicking the third review's span expands the row to that review's full text.
        shown.getSpans(0, shown.length(), ReviewSeeMoreSpan.class)[0].onClick(row.tvReview);
        assertTrue(row.tvReview.getText().toString().startsWith("Second" + filler + filler));
    }

    @Test
    public void aFinishedClassShowsTheCertificateBannerInTheFeed() throws Exception {
        JsonObject myClass = new JsonObject();
        myClass.addProperty("id", CLASS_ID);
        myClass.addProperty("is_complete", true);
        myClass.addProperty("last_active_time", now);
        JsonArray classes = new JsonArray();
        classes.add(myClass);
        JsonObject data = new JsonObject();
        data.add("my_class_list", classes);
        // Stored under key user1 in the server's sync map, with the class marked complete and
        // active now.
        server.syncData.put("user1", data);
        ClassDetailActivity activity = open();
        StartApp.online(activity);
        activity.viewPager.setCurrentItem(1);
        FragmentActivity feed = activity.activityFragment;
        // Waits for the feed's first item, then idles so the list binds its row holders.
        await(() -> !feed.adapter.activities.isEmpty());
        shadowOf(Looper.getMainLooper()).idle();

        AdapterActitivy.ViewHolder row = (AdapterActitivy.ViewHolder) feed.recycleActivity.findViewHolderForAdapterPosition(0);
        assertEquals(3, feed.adapter.activities.get(0).type);
        assertEquals(View.VISIBLE, row.ivCertificateBanner.getVisibility());
    }

    /** Rates and writes in the open review dialog and taps its Confirm. */
    static void confirm(FragmentReview fragment, int stars, String text) {
        // Idles first, so a dialog shown by the preceding click is up before isShowing is checked.
        shadowOf(Looper.getMainLooper()).idle();
        DialogReviewClass dialog = fragment.reviewDialog;
        assertTrue(dialog.isShowing());
        // The int star count widens to float for setRating.
        dialog.rattingBar.setRating(stars);
        dialog.edtReview.setText(text);
        dialog.findViewById(R.id.tvConfirm).performClick();
    }

    /** Taps the one item (translate) of the review's popup menu. */
    static boolean clickTranslate() {
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ListView list = listIn(popup.getContentView());
        // Item 0 is clicked with a null view and id 0; if no list is found, the result is false.
        return list != null && list.performItemClick(null, 0, 0);
    }

    /**
     * Depth-first search for the first ListView in a view tree; returns null when there is none.
     */
    static ListView listIn(View view) {
        if (view instanceof ListView) {
            return (ListView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                ListView found = listIn(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    void signIn(String id) {
        AppDataManager data = AppDataManager.getInstance(RuntimeEnvironment.getApplication());
        UserModel me = new UserModel();
        me.id = id;
        me.name = id;
        data.saveUserJson(data.gson.toJson(me));
        // Calling signIn again replaces the saved user, which is how the edit test switches to
        // "other".
        data.setLoggedIn(true);
    }

    /**
     * Each review gets _id seedN, user userN, content "review N" and date now - N × 1000 ms; a
     * count of 0 leaves the list as it is.
     */
    void seedReviews(int count, int rate) throws Exception {
        List<JsonObject> reviews = reviews();
        for (int i = 0; i < count; i++) {
            JsonObject review = new JsonObject();
            review.addProperty("_id", "seed" + i);
            review.addProperty("user_id", "user" + i);
            review.addProperty("user_name", "User " + i);
            review.addProperty("class_id", CLASS_ID);
            review.addProperty("content", "review " + i);
            review.addProperty("rate", rate);
            review.addProperty("date", now - i * 1000L);
            reviews.add(review);
        }
    }

    List<JsonObject> reviews() {
        // Returns the server's field itself, so adds and edits go into that list.
        return server.reviews;
    }

    ClassDetailActivity open() {
        ClassOverall overall = new ClassOverall();
        overall.id = CLASS_ID;
        overall.workoutId = "group_full_body";
        overall.name = "Full body beginner";
        overall.totalDay = 3;
        overall.totalExercice = 7;
        // The starting average is "0".
        overall.avgRating = "0";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ClassDetailActivity.class);
        intent.putExtra("key_data_class", overall);
        ClassDetailActivity activity = Robolectric.buildActivity(ClassDetailActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    FragmentReview openReviews() {
        ClassDetailActivity activity = open();
        // Tab index 2 is the reviews tab.
        activity.viewPager.setCurrentItem(2);
        FragmentReview fragment = activity.reviewFragment;
        // loaded true and loading false mean the first page has arrived and no request is still
        // running.
        await(() -> fragment.loaded && !fragment.loading);
        return fragment;
    }
}
