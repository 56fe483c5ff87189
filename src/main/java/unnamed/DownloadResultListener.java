package unnamed;

import com.solmerex.women.homeworkout.MainApplication;
import com.solmerex.women.homeworkout.database.entity.ExerciseInDayNew;
import com.solmerex.women.homeworkout.database.entity.WorkoutClassDay;
import com.solmerex.women.homeworkout.service.DownloadService;

import org.greenrobot.eventbus.EventBus;

import io.reactivex.Completable;
import io.reactivex.functions.Action;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * End of DownloadService's class package download: the package is unzipped into the app files
 * folder, the class's exercises and days are stored, the screens get event 4 with the class id,
 * and the service stops. A failed download gives event 5 (offer the download again) and stops the
 * service.
 */
public class DownloadResultListener implements DownloadListener {

    public final DownloadService service;
    public final String classId;

    public DownloadResultListener(DownloadService service, String classId) {
        this.service = service;
        this.classId = classId;
    }

    /** Unzips a downloaded class package (saved by WorkoutRemoteSource.buildRequest's name: class id +
     *  suffix) into the app files folder, off the main thread. */
    public static Completable unpackPackage(String classId) {
        final File zip = new File(AppUtils.getAppFilesDir(),
                StringUtils.newStringBuilder(classId).append(StringDecoder.decode(-255185777965401L)).toString());
        return Completable.fromAction(new Action() {
            @Override
            public void run() {
                AppUtils.unzip(zip, new File(AppUtils.getAppFilesDir()));
            }
        }).compose(SchedulerTransformers.INSTANCE);
    }

    @Override
    public void onDownloadComplete() {
        // With its media the class's exercises, days and each day's exercises are stored, which the
        // day screens and the player read.
        WorkoutDao dao = service.workoutDao;
        unpackPackage(classId)
                .andThen(service.classRepository.fetchExercises(classId).flatMapCompletable(dao::insertWorkoutExercises))
                .andThen(service.classRepository.fetchClassDays(classId).flatMapCompletable(days -> {
                    List<ExerciseInDayNew> entries = new ArrayList<>();
                    for (WorkoutClassDay day : days) {
                        entries.addAll(day.listWorkExerciseDayNew);
                    }
                    return dao.insertWorkoutClassDays(days).andThen(dao.insertExerciseInDayNew(entries));
                }))
                .subscribe(new Action() {
                    @Override
                    public void run() {
                        EventBus.getDefault().post(new EventMessage(4, 0, 0, classId));
                        service.stopSelf();
                    }
                }, error -> onError(new ANError(error)));
    }

    @Override
    public void onError(ANError error) {
        error.printStackTrace();
        // The screens offer the download again (event 5 with the class id).
        MainApplication.instance.isDownloading = false;
        EventBus.getDefault().post(new EventMessage(5, 0, 0, classId));
        service.stopSelf();
    }
}
