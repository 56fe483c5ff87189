/*
 * A typed value named by a non-empty key, plus an Updater that can feed key bytes and the value
 * into a MessageDigest. Equality and hashing use only the key, so options with the same key but
 * different values count as equal. of() attaches a shared updater that does nothing.
 */
package unnamed;

import android.text.TextUtils;

import java.security.MessageDigest;
import java.util.Objects;

public final class Option<T> {

    public interface Updater<T> {
        void update(byte[] keyBytes, T value, MessageDigest messageDigest);
    }

    /**
     * It ignores all of its arguments, so one instance can serve every T through the unchecked
     * cast in emptyUpdater.
     */
    public static final Updater<Object> EMPTY_UPDATER = new Updater<Object>() {
        @Override
        public void update(byte[] keyBytes, Object value, MessageDigest messageDigest) {
        }
    };

    public final String key;
    public final T value;

    public final Updater<T> updater;

    public volatile byte[] keyBytes;

    public Option(String key, T value, Updater<T> updater) {
        // TextUtils.isEmpty is true for null and for "", so both are rejected.
        if (TextUtils.isEmpty(key)) {
            throw new IllegalArgumentException("Must not be null or empty");
        }
        this.key = key;
        this.value = value;
        // A null updater throws NullPointerException with this message.
        this.updater = Objects.requireNonNull(updater, "Argument must not be null");
    }


    public static <T> Option<T> of(String key, T value) {
        return new Option<T>(key, value, Option.<T>emptyUpdater());
    }

    private static <T> Updater<T> emptyUpdater() {
        return (Updater<T>) EMPTY_UPDATER;
    }



    @Override public boolean equals(Object o) {
        if (o instanceof Option) {
            Option<?> other = (Option<?>) o;
            return key.equals(other.key);
        }
        return false;
    }

    @Override public int hashCode() {
        return key.hashCode();
    }

    @Override public String toString() {
        return StringUtils.newStringBuilder("Option{key='").append(key).append('\'').append('}').toString();
    }

}
