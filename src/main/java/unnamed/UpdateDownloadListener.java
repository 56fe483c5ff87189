package unnamed;

import com.solmerex.women.homeworkout.service.MyFirebaseMessagingService;

import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

/**
 * End of a pushed class-package re-download: the new package is unpacked where class downloads go,
 * then the resource part counts as ready and the update is written once the other parts are too.
 * A failed download keeps the old files and lets the other parts through.
 */
public final class UpdateDownloadListener implements DownloadListener {
    public final MyFirebaseMessagingService service;
    public final String classId;

    public UpdateDownloadListener(MyFirebaseMessagingService service, String classId) {
        this.service = service;
        this.classId = classId;
    }

    @Override
    public void onDownloadComplete() {
        DownloadResultListener.unpackPackage(classId).subscribe(new Action() {
            @Override
            public void run() {
                service.resourcesReady = true;
                service.restoreData(classId);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {
                throwable.printStackTrace();
                service.resourcesReady = true;
                service.restoreData(classId);
            }
        });
    }

    @Override
    public void onError(ANError error) {
        error.printStackTrace();
        service.resourcesReady = true;
        service.restoreData(classId);
    }
}
