package unnamed;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;

import androidx.core.content.FileProvider;

import com.solmerex.women.homeworkout.other.TypeShare;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Shares or saves a picture of a view (a certificate, an achievement card): share() renders the
 * view to a PNG in the cache and sends it to the chosen app (Facebook, Instagram, Twitter) or to
 * the system chooser; saving goes through ViewBitmapSource and PhotoSaveObserver.
 */
public class PhotoSaver {

    /** Told about a finished share; implementations may ignore it. */
    public interface ShareListener {
    }

    public final Context context;
    public final View sourceView;
    public ShareListener listener;

    public PhotoSaver(Activity activity, View sourceView) {
        this.context = activity;
        this.sourceView = sourceView;
    }

    public void share(TypeShare type) {
        if (sourceView == null) return;
        try {
            File file = writePng(AppUtils.viewToBitmap(sourceView), new File(context.getCacheDir(), "share"));
            Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("image/png");
            intent.putExtra(Intent.EXTRA_STREAM, uri);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            String targetPackage = packageOf(type);
            if (targetPackage != null && IntentUtils.isPackageInstalled(targetPackage, context.getPackageManager())) {
                intent.setPackage(targetPackage);
                context.startActivity(intent);
            } else {
                context.startActivity(Intent.createChooser(intent, null));
            }
        } catch (ActivityNotFoundException | IllegalArgumentException | java.io.IOException e) {
            e.printStackTrace();
        }
    }

    public static String packageOf(TypeShare type) {
        switch (type) {
            case FB:
                return "com.facebook.katana";
            case INSTA:
                return "com.instagram.android";
            case TW:
                return "com.twitter.android";
            default:
                return null;
        }
    }

    /** Writes the bitmap as a PNG named by the current time into the folder. */
    public static File writePng(Bitmap bitmap, File folder) throws java.io.IOException {
        if (!folder.exists() && !folder.mkdirs()) throw new java.io.IOException("Cannot create " + folder);
        File file = new File(folder, "photo_" + System.currentTimeMillis() + ".png");
        FileOutputStream out = new FileOutputStream(file);
        try {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } finally {
            out.close();
        }
        return file;
    }
}
