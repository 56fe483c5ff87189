/*
 * ORs up to five int flag sets. Both wrappers pass zeros for unused slots and always add 128, so
 * withDefaultFlags(1) returns 129 and withExtraFlags(1, 2, 4) returns 135.
 */
package unnamed;

import android.annotation.SuppressLint;

public final class BitFlags {

    public static int withDefaultFlags(int flags) {
        return withExtraFlags(flags, 0, 0);
    }


    public static int withExtraFlags(int flags, int extraFlags1, int extraFlags2) {
        return combineFlags(flags, extraFlags1, extraFlags2, 0, 128);
    }

    @SuppressLint("WrongConstant")
    public static int combineFlags(int flags1, int flags2, int flags3, int flags4, int flags5) {
        return flags1 | flags2 | flags3 | flags4 | flags5;
    }
}
