/*
 * Reacts to a finished photo save. It asks the media scanner, through the saver's context, to pick
 * up the saved file, then shows a short toast. If the broadcast fails, the exception is printed
 * and the toast still appears; an error from the source shows nothing.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import com.solmerex.women.burnfat.homeworkout.R;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

import java.io.File;

public class PhotoSaveObserver implements SingleObserver<File> {
    public final PhotoSaver saver;

    public PhotoSaveObserver(PhotoSaver saver) {
        this.saver = saver;
    }

    @Override
    public void onSubscribe(Disposable d) {

    }

    @Override
    public void onSuccess(File file) {
        try {
            // ask the media scanner to index the saved photo
            Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file));
            saver.context.sendBroadcast(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
        Toast.makeText(saver.context, R.string.message_save_photo, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onError(Throwable e) {

    }

}
