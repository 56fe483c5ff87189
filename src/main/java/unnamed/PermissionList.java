package unnamed;

import android.Manifest;

/**
 * The permissions saving a picture needs below Android 11.
 */
public final class PermissionList {
    public static final String[] REQUIRED_PERMISSIONS = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
}
