package unnamed;

import io.reactivex.Observable;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * The sync part of the server API (Retrofit).
 */
public interface SyncService {

    /** 200: the user's stored SyncData, encrypted; 204: nothing stored. */
    @GET("sync")
    Observable<Response<String>> getSyncData(@Query("key") String key, @Query("user_id") String userId);

    /** A JSON array of class ids; 200: the days' exercises (ExerciseInDayNew list), encrypted. */
    @POST("sync/exercises-in-day")
    Observable<Response<String>> sendSyncData(@Query("key") String key, @Body String json);

    /** A JSON array of class ids; 200: the classes' exercises (WorkoutExercise list), encrypted. */
    @POST("sync/exercises")
    Observable<Response<String>> downloadSyncData(@Query("key") String key, @Body String json);
}
