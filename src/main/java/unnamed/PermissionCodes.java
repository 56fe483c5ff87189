package unnamed;

import android.os.Build;

import java.util.HashMap;
import java.util.Map;

/**
 * The lowest SDK level of each permission that does not exist on every level; permissions not
 * listed exist on all of them.
 */
public final class PermissionCodes {
    public static final Map<String, Integer> MIN_SDK_VERSIONS = new HashMap<>();

    static {
        MIN_SDK_VERSIONS.put("android.permission.READ_MEDIA_IMAGES", Build.VERSION_CODES.TIRAMISU);
    }
}
