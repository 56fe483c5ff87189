package unnamed;

import com.solmerex.women.homeworkout.MainApplication;

import com.solmerex.women.homeworkout.service.DownloadService;

import org.greenrobot.eventbus.EventBus;

import io.reactivex.Completable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Action;
import io.reactivex.schedulers.Schedulers;

import java.io.File;

/**
 * End of DownloadService's class package download: the package is unzipped into the app files
 * folder, the screens get event 4 with the class id, and the service stops. A failed download gives
 * event 5 (offer the download again) and stops the service.
 */
public class DownloadResultListener implements DownloadListener {

    public final DownloadService service;
    public final String classId;

    public DownloadResultListener(DownloadService service, String classId) {
        this.service = service;
        this.classId = classId;
    }

    @Override
    public void onDownloadComplete() {
        // The package was saved by WorkoutRemoteSource.buildRequest's name: class id + suffix.
        final File zip = new File(AppUtils.getAppFilesDir(),
                StringUtils.newStringBuilder(classId).append(StringDecoder.decode(-255185777965401L)).toString());
        Completable.fromAction(new Action() {
            @Override
            public void run() {
                AppUtils.unzip(zip, new File(AppUtils.getAppFilesDir()));
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action() {
            @Override
            public void run() {
                EventBus.getDefault().post(new EventMessage(4, 0, 0, classId));
                service.stopSelf();
            }
        });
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
