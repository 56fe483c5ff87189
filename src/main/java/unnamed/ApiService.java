package unnamed;

import com.solmerex.women.homeworkout.feebback.FeedbackFinish;

import io.reactivex.Observable;
import io.reactivex.Single;

import java.util.HashMap;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/**
 * The app's server API (Retrofit). Every value goes as a query value, the key too: it is
 * Base64.DEFAULT output, which ends in a line break (not allowed in a header). Encrypted bodies come
 * back as raw strings.
 */
public interface ApiService {

    @GET("groups")
    Single<String> getWorkoutGroups(@Query("key") String key);

    /** Home's sections (GroupDiscoverHomeModel): title id, priority and classes. */
    @GET("sections")
    Single<String> getHomeSections(@Query("key") String key);

    @GET("reviews")
    Single<String> getReviews(@Query("key") String key, @Query("class_id") String classId, @Query("page") int page,
                              @Query("limit") int limit, @Query("refresh") boolean refresh);

    /** The page without the given user's own review (that one is read by getUserReview). */
    @GET("reviews")
    Single<String> getFilteredReviews(@Query("key") String key, @Query("class_id") String classId, @Query("page") int page,
                                      @Query("limit") int limit, @Query("user_id") String userId,
                                      @Query("refresh") boolean refresh);

    @GET("days")
    Single<String> getClassDays(@Query("key") String key, @Query("class_id") String classId);

    @GET("exercises")
    Single<String> getExercises(@Query("key") String key, @Query("class_id") String classId);

    @POST("reviews")
    Observable<Response<String>> createReview(@Query("key") String key, @Body String json);

    @PUT("reviews")
    Observable<Response<String>> updateReview(@Query("key") String key, @Query("review_id") String reviewId, @Body String json);

    @POST("sync")
    Observable<Response<String>> uploadSyncData(@Query("key") String key, @Body String json);

    @POST("users")
    Observable<Response<String>> uploadUser(@Query("key") String key, @Body String json);

    @POST("feedback")
    Observable<String> sendFeedback(@Query("key") String key, @Body FeedbackFinish feedback);

    @GET("statistics")
    Observable<String> sendStatistics(@Query("class_id") String classId, @QueryMap HashMap<String, String> params);

    @GET("config")
    Single<Response<String>> getClassConfig(@Query("key") String key, @Query("class_id") String classId);

    @GET("activities")
    Single<Response<String>> getActivities(@Query("key") String key, @Query("class_id") String classId, @Query("page") int page,
                                           @Query("limit") int limit, @Query("refresh") boolean refresh);

    @POST("purchases")
    Observable<Response<String>> postPurchaseInfo(@Query("key") String key, @Body String json);

    /** Reads the user's own review of a class: 204 when there is none. */
    @GET("reviews/mine")
    Single<Response<String>> getUserReview(@Query("key") String key, @Query("class_id") String classId, @Query("user_id") String userId);

    /** 200: the stored user, encrypted; 204: unknown user. */
    @GET("users")
    Observable<Response<String>> authenticate(@Query("key") String key, @Query("method") String loginMethod, @Query("user_id") String userId);
}
