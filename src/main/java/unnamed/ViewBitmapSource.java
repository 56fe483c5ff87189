package unnamed;

import android.os.Environment;
import android.view.View;

import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;

import java.io.File;

/**
 * Saves a picture of the view as a PNG in the device's Pictures folder and emits the file.
 */
public final class ViewBitmapSource implements SingleOnSubscribe<File> {
    public final View view;

    public ViewBitmapSource(View view) {
        this.view = view;
    }

    @Override
    public void subscribe(SingleEmitter<File> emitter) {
        try {
            File folder = view.getContext().getExternalFilesDir(Environment.DIRECTORY_PICTURES);
            if (folder == null) folder = new File(view.getContext().getFilesDir(), Environment.DIRECTORY_PICTURES);
            emitter.onSuccess(PhotoSaver.writePng(AppUtils.viewToBitmap(view), folder));
        } catch (Exception e) {
            emitter.onError(e);
        }
    }
}
