/*
 * Observes a single saved file and, on success, shows a short saved-photo toast through the
 * owner's context. Subscription and errors are ignored, so a failed save shows nothing.
 */
package unnamed;

import android.widget.Toast;

import com.solmerex.women.burnfat.homeworkout.R;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

import java.io.File;

public class SavePhotoObserver implements SingleObserver<File> {

    public final PhotoSaver owner;

    public SavePhotoObserver(PhotoSaver photoSaver) {
        owner = photoSaver;
    }

    @Override
    public void onSubscribe(Disposable d) {

    }

    @Override
    public void onSuccess(File file) {
        Toast.makeText(owner.context, R.string.message_save_photo, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onError(Throwable e) {

    }
}
