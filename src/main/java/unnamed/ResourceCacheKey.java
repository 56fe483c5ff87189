/*
 * Identifies a decoded, transformed resource for caching. It combines the source key, signature,
 * width and height, optional transformation, decoded class and decode options. updateDiskCacheKey
 * feeds these into a MessageDigest in a fixed order, and equals and hashCode compare the same
 * fields for in-memory lookups. Encoded class names are kept in a shared LRU cache, so a class
 * name is encoded again only after it leaves the cache.
 */
package unnamed;

import java.nio.ByteBuffer;
import java.security.MessageDigest;

public final class ResourceCacheKey implements CacheKey {
    public static final LruCache<Class<?>, byte[]> classBytesCache = new LruCache<>(50L);

    public final Storage arrayPool;
    public final CacheKey sourceKey;
    public final CacheKey signature;
    public final int width;
    public final int height;
    public final Transformation<?> transformation;
    public final Class<?> decodedResourceClass;
    public final DecodeOptions options;

    public ResourceCacheKey(
            Storage arrayPool,
            CacheKey sourceKey,
            CacheKey signature,
            int width,
            int height,
            Transformation<?> transformation,
            Class<?> decodedResourceClass,
            DecodeOptions options) {
        this.arrayPool = arrayPool;
        this.sourceKey = sourceKey;
        this.signature = signature;
        this.width = width;
        this.height = height;
        this.transformation = transformation;
        this.decodedResourceClass = decodedResourceClass;
        this.options = options;
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        // A pooled 8-byte buffer holds width and then height as big-endian ints, ByteBuffer's
        // default order. For example, 100 by 50 gives bytes 00 00 00 64 00 00 00 32.
        byte[] data = arrayPool.get(8, byte[].class);
        byte[] size = ByteBuffer.wrap(data).putInt(width).putInt(height).array();
        // The order signature, source, size, transformation, options, class is part of the key.
        // Reordering these steps changes every digest, so existing disk entries would no longer
        // match.
        signature.updateDiskCacheKey(messageDigest);
        sourceKey.updateDiskCacheKey(messageDigest);
        messageDigest.update(size);
        if (transformation != null) {
            transformation.updateDiskCacheKey(messageDigest);
        }
        options.updateDiskCacheKey(messageDigest);

        byte[] resourceClassBytes = classBytesCache.get(decodedResourceClass);
        if (resourceClassBytes == null) {
            resourceClassBytes = decodedResourceClass.getName().getBytes(CHARSET);
            classBytesCache.put(decodedResourceClass, resourceClassBytes);
        }
        messageDigest.update(resourceClassBytes);

        arrayPool.put(data);
    }

    @Override
    public boolean equals(Object o) {
        boolean isEqual;
        if (o instanceof ResourceCacheKey) {
            ResourceCacheKey other = (ResourceCacheKey) o;
            // Both transformations may be null, but the other object fields must be non-null, or a
            // NullPointerException is thrown.
            if (height == other.height && width == other.width && ConstantTables.bothNullOrEqual(transformation, other.transformation) && decodedResourceClass.equals(other.decodedResourceClass) && sourceKey.equals(other.sourceKey) && signature.equals(other.signature) && options.equals(other.options)) {
                isEqual = true;
                return isEqual;
            }
        }

        isEqual = false;
        return isEqual;
    }

    @Override
    public int hashCode() {
        int result = sourceKey.hashCode();
        result = 31 * result + signature.hashCode();
        result = 31 * result + width;
        result = 31 * result + height;
        // A null transformation adds no term. This matches equals, because equal keys have the
        // same transformation, null or not.
        if (transformation != null) {
            result = 31 * result + transformation.hashCode();
        }
        result = 31 * result + decodedResourceClass.hashCode();
        result = 31 * result + options.hashCode();
        return result;
    }

    @Override
    public String toString() {
        return "ResourceCacheKey{sourceKey=" + sourceKey + ", signature=" + signature + ", width=" + width + ", height=" + height + ", decodedResourceClass=" + decodedResourceClass + ", transformation='" + transformation + '\'' + ", options=" + options + '}';
    }
}
