/*
 * Exercises WorkoutRemoteSource against the local server: it reads the catalogue, class days and
 * exercises, then posts, pages and edits reviews. setUp starts the server and turns both Rx
 * schedulers into trampolines, so each blocking call finishes on the test thread. tearDown stops
 * the server and undoes those settings. The expected counts and names match the server's class
 * data.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.google.gson.Gson;
import com.solmerex.women.homeworkout.LocalServer;
import com.solmerex.women.homeworkout.database.entity.WorkoutClassDay;
import com.solmerex.women.homeworkout.database.entity.WorkoutExercise;
import com.solmerex.women.homeworkout.database.entity.WorkoutGroup;
import com.solmerex.women.homeworkout.review.ReviewModel;
import com.solmerex.women.homeworkout.review.ReviewModelResponse;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Response;
import stubserver.StubServer;

/**
 * The app's calls to its server, made as the app makes them, against the replacement server
 * (stubs/server) started on a free port.
 */
@RunWith(RobolectricTestRunner.class)
public class ServerCallsTest {

    StubServer server;
    Context context;

    @Before
    public void setUp() throws Exception {
        server = LocalServer.start();
        // The API client singleton is cleared so it is rebuilt for this server. A client kept from
        // another test could still point at an earlier port.
        ApiClient.instance = null;
        // The io -> main streams run in the test's thread.
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        RxAndroidPlugins.setMainThreadSchedulerHandler(scheduler -> Schedulers.trampoline());
        context = RuntimeEnvironment.getApplication();
    }

    @After
    public void tearDown() {
        // Clearing the client again keeps the stopped server's address from leaking into the next
        // test.
        LocalServer.stop(server);
        RxJavaPlugins.reset();
        RxAndroidPlugins.reset();
        ApiClient.instance = null;
    }

    @Test
    public void catalogueIsReadAndTheExercisesDecrypted() {
        WorkoutRemoteSource source = new WorkoutRemoteSource(context);

        // blockingGet returns at once because the io work runs on the trampoline.
        List<WorkoutGroup> groups = source.fetchWorkoutGroups().blockingGet();
        assertEquals(2, groups.size());
        assertEquals("Full body", groups.get(0).workoutName);
        assertEquals("fullbody_beginner", groups.get(0).listClassOverall.get(0).id);

        List<WorkoutClassDay> days = source.fetchClassDays("abs_beginner").blockingGet();
        assertEquals(2, days.size());
        assertEquals("abs_beginner_day1", days.get(0).listWorkExerciseDayNew.get(0).dayId);
        // The second abs day holds three exercises, and the first day's first entry carries its
        // day id.
        assertEquals(3, days.get(1).listWorkExerciseDayNew.size());

        List<WorkoutExercise> exercises = source.fetchExercises("abs_beginner").blockingGet();
        List<String> names = new ArrayList<>();
        for (WorkoutExercise exercise : exercises) {
            names.add(exercise.name);
        }
        // The names and their order must match the server's list exactly.
        assertEquals(List.of("Crunches", "Plank", "Jumping jacks"), names);
    }

    @Test
    public void postedReviewsAreReadBackTenAPageAndEdited() {
        WorkoutRemoteSource source = new WorkoutRemoteSource(context);
        Response<String> last = null;
        for (int i = 0; i < 12; i++) {
            ReviewModel review = new ReviewModel();
            review.classId = "abs_beginner";
            review.userId = "user" + i;
            review.content = "review " + i;
            // Six ratings of 5 and six of 3 average to (30 + 18) / 12 = 4.0, which is checked
            // below.
            review.rate = i < 6 ? 5 : 3;
            // Rising dates make review 11 the newest, and the pages are read newest first.
            review.date = 1000 + i;
            // postReview returns a stream whose first item is the HTTP response, and the last
            // response is kept for the edit below.
            last = source.postReview(review).blockingFirst();
            assertEquals(200, last.code());
        }

        ReviewModelResponse first = source.fetchReviews("abs_beginner", 0, null, false).blockingGet();
        assertEquals(12, first.totalRating);
        assertEquals(4.0f, first.avgRating, 0.001f);
        // Page 0 holds ten of the twelve reviews. Page 1 holds the remaining two and ends with the
        // oldest, review 0.
        assertEquals(10, first.listReviewModel.size());
        assertEquals("review 11", first.listReviewModel.get(0).content);
        ReviewModelResponse second = source.fetchReviews("abs_beginner", 1, null, false).blockingGet();
        assertEquals(2, second.listReviewModel.size());
        assertEquals("review 0", second.listReviewModel.get(1).content);

        // With a user id, that user's own review is left out of the list.
        ReviewModelResponse others = source.fetchReviews("abs_beginner", 0, "user11", false).blockingGet();
        // With user11's review left out, review 10 comes first.
        assertEquals("review 10", others.listReviewModel.get(0).content);

        // The body of the last post response parses as the stored review, so the edit targets that
        // same entry.
        ReviewModel mine = new Gson().fromJson(last.body(), ReviewModel.class);
        mine.content = "edited";
        assertEquals(200, source.updateReview(mine).blockingFirst().code());
        assertEquals("edited", source.fetchReviews("abs_beginner", 0, null, false).blockingGet().listReviewModel.get(0).content);
        // Still twelve reviews: the update replaced the review instead of adding a new one.
        assertEquals(12, server.reviews.size());
    }
}
