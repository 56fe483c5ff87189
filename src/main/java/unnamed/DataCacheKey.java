/*
 * Combines a source key and a signature key into one cache key, so the digest, equality and hash
 * all depend on both parts. Two keys are equal only when both of their parts are equal.
 */
package unnamed;

import java.security.MessageDigest;

public final class DataCacheKey implements CacheKey {
    public final CacheKey sourceKey;
    public final CacheKey signature;

    public DataCacheKey(CacheKey sourceKey, CacheKey signature) {
        this.sourceKey = sourceKey;
        this.signature = signature;
    }

    /**
     * Feeds the source key before the signature, so swapping the two keys gives a different digest
     * for the same pair.
     */
    @Override
    public void updateDigest(MessageDigest messageDigest) {
        sourceKey.updateDigest(messageDigest);
        signature.updateDigest(messageDigest);
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof DataCacheKey) {
            DataCacheKey other = (DataCacheKey) o;
            return sourceKey.equals(other.sourceKey) && signature.equals(other.signature);
        }
        return false;
    }

    /**
     * Uses the usual 31-multiplier combine: a source hash of 2 and a signature hash of 5 give 2 *
     * 31 + 5 = 67.
     */
    @Override
    public int hashCode() {
        int result = sourceKey.hashCode();
        result = 31 * result + signature.hashCode();
        return result;
    }

    @Override
    public String toString() {
        return "DataCacheKey{" + "sourceKey=" + sourceKey + ", signature=" + signature + '}';
    }
}
