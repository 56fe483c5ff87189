/*
 * A cache key identified by a URL, given either as a string or as a URL object, always paired with
 * the default headers. Equality, hashing, digest bytes and toString all go through getStringUrl,
 * which prefers the string form. toUrl separately builds a percent-encoded URL. Digest bytes, the
 * encoded URL and the hash are each computed on first use and then reused.
 */
package unnamed;

import android.net.Uri;
import android.text.TextUtils;

import java.net.MalformedURLException;
import java.net.URL;
import java.security.MessageDigest;
import java.util.Objects;

public class UrlCacheKey implements CacheKey {
    public final URL url;
    public final String stringUrl;
    public final Headers headers;

    public String safeStringUrl;
    public URL cachedUrl;
    public volatile byte[] cacheKeyBytes;
    public int cachedHash;

    /**
     * Rejects a null or empty string with IllegalArgumentException; url stays null, so
     * getStringUrl returns this string.
     */
    public UrlCacheKey(String url) {
        Headers headers = Headers.DEFAULT;
        this.url = null;
        if (TextUtils.isEmpty(url)) {
            throw new IllegalArgumentException("Must not be null or empty");
        }
        this.stringUrl = url;
        this.headers = Objects.requireNonNull(headers, "Argument must not be null");
    }

    /**
     * A null URL makes requireNonNull throw NullPointerException.
     */
    public UrlCacheKey(URL url) {
        Headers headers = Headers.DEFAULT;
        this.url = Objects.requireNonNull(url, "Argument must not be null");
        this.stringUrl = null;
        this.headers = Objects.requireNonNull(headers, "Argument must not be null");
    }

    @Override
    public void updateDigest(MessageDigest messageDigest) {
        // The bytes are encoded once. The volatile field publishes a filled array to other
        // threads, and racing callers at worst encode the same string twice.
        if (cacheKeyBytes == null) {
            cacheKeyBytes = getStringUrl().getBytes(CHARSET);
        }
        messageDigest.update(cacheKeyBytes);
    }

    public String getStringUrl() {
        return stringUrl != null ? stringUrl : Objects.requireNonNull(url, "Argument must not be null").toString();
    }

    /**
     * Returns the url with unsafe characters encoded; built once and then cached.
     */
    public URL toUrl() throws MalformedURLException {
        // Uri.encode keeps letters, digits and the listed characters, including '%' so
        // already-encoded sequences survive, and percent-encodes the rest; for example, a space
        // becomes %20.
        if (cachedUrl == null) {
            if (TextUtils.isEmpty(safeStringUrl)) {
                String stringUrl = this.stringUrl;
                if (TextUtils.isEmpty(stringUrl)) {
                    Objects.requireNonNull(url, "Argument must not be null");
                    stringUrl = url.toString();
                }
                safeStringUrl = Uri.encode(stringUrl, "@#&=*+-_.,:!?()/~'%;$");
            }
            cachedUrl = new URL(safeStringUrl);
        }
        return cachedUrl;
    }


    @Override
    public boolean equals(Object o) {
        // A key built from a string equals one built from a URL whose toString matches that
        // string, because both sides compare through getStringUrl.
        if (o instanceof UrlCacheKey) {
            UrlCacheKey other = (UrlCacheKey) o;
            return getStringUrl().equals(other.getStringUrl())
                    && headers.equals(other.headers);
        }
        return false;
    }

    @Override
    public int hashCode() {
        // 0 marks "not computed", so a hash that really is 0 is recomputed on every call; the
        // result is 31 * urlHash + headersHash.
        if (cachedHash == 0) {
            cachedHash = getStringUrl().hashCode();
            cachedHash = 31 * cachedHash + headers.hashCode();
        }
        return cachedHash;
    }

    @Override
    public String toString() {
        return getStringUrl();
    }
}
