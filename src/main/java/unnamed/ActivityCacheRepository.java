/*
 * getInstance builds one repository per application context. The constructor takes its WorkoutDao
 * from a new WorkoutDataManager. Writes are started on the io scheduler and not awaited; errors
 * are dropped. The enabled and synced flags are only stored here.
 */
package unnamed;

import android.content.Context;

import com.solmerex.women.homeworkout.database.entity.ActivityCache;

import java.util.List;

import io.reactivex.Completable;
import io.reactivex.schedulers.Schedulers;

/**
 * The app-wide store of the user's activity records (downloads, finished days, achievements): the
 * activity_cache rows, written in the background through the WorkoutDao.
 */
public class ActivityCacheRepository {

    /**
     * Replaced whenever getInstance is called with a different application context.
     */
    private static ActivityCacheRepository instance;

    public final Context context;
    public final WorkoutDao workoutDao;
    public boolean enabled = true;
    public boolean synced;

    public ActivityCacheRepository(Context context) {
        this.context = context;
        workoutDao = new WorkoutDataManager(context).workoutDao;
    }

    /**
     * synchronized so two threads asking at once share one instance. Comparing against the
     * application context rebuilds it when a new Application exists, as in a fresh test.
     */
    public static synchronized ActivityCacheRepository getInstance(Context context) {
        Context application = context.getApplicationContext();
        if (instance == null || instance.context != application) {
            instance = new ActivityCacheRepository(application);
        }
        return instance;
    }

    public void saveActivityCaches(List<ActivityCache> caches) {
        // Runs off the main thread. onErrorComplete turns a failure into completion, so callers
        // get neither a result nor an error.
        workoutDao.insertActivityCaches(caches).subscribeOn(Schedulers.io()).onErrorComplete().subscribe();
    }

    public void clearCache() {
        // fromAction delays the delete until subscription, so it too runs on the io thread.
        Completable.fromAction(workoutDao::deleteActivityCaches).subscribeOn(Schedulers.io()).onErrorComplete().subscribe();
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setSynced(boolean synced) {
        this.synced = synced;
    }
}
