package unnamed;

import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.net.MalformedURLException;
import java.net.URL;
import java.security.MessageDigest;
import java.util.Map;
import java.util.Objects;

/**
 * Cache key for a URL given either as a URL or as a string. Equality and hashing use the unencoded
 * string plus the headers.
 */
public class UrlCacheKey implements DigestableKey {

    @Nullable
    private final URL url;
    @Nullable
    private final String stringUrl;

    @Nullable
    private String safeStringUrl;
    @Nullable
    private URL cachedUrl;
    @Nullable
    private volatile byte[] cachedBytes;
    private int cachedHash;
    private final HeadersProvider headers;

    public UrlCacheKey(URL url) {
        HeadersProvider headers = HeadersProvider.DEFAULT;
        this.url = Objects.requireNonNull(url, "Argument must not be null");
        this.stringUrl = null;
        this.headers = Objects.requireNonNull(headers, "Argument must not be null");
    }

    /**
     * Rejects a null or empty string with IllegalArgumentException.
     */
    public UrlCacheKey(String url, HeadersProvider headers) {
        this.url = null;
        if (TextUtils.isEmpty(url)) {
            throw new IllegalArgumentException("Must not be null or empty");
        }
        this.stringUrl = url;
        this.headers = Objects.requireNonNull(headers, "Argument must not be null");
    }

    @Override
    public void updateDigest(@NonNull MessageDigest messageDigest) {
        // The bytes are computed once and kept in a volatile field. Two threads racing on the
        // first call compute equal bytes, so the digest is the same either way.
        if (cachedBytes == null) {
            cachedBytes = getSafeStringUrl().getBytes(CHARSET);
        }
        messageDigest.update(cachedBytes);
    }

    /**
     * Despite the name, this returns the unencoded string. Encoding happens only in toUrl.
     */
    public String getSafeStringUrl() {
        if (stringUrl != null) {
            return stringUrl;
        }

        final String unsafeStringUrl = Objects.requireNonNull(url, "Argument must not be null").toString();
        return unsafeStringUrl;
    }

    public Map<String, String> getHeaders() {
        Map<String, String> headersMap = headers.getHeaders();
        return headersMap;
    }

    public URL toUrl() throws MalformedURLException {
        if (cachedUrl == null) {
            if (TextUtils.isEmpty(safeStringUrl)) {
                String unsafeStringUrl = stringUrl;
                if (TextUtils.isEmpty(unsafeStringUrl)) {
                    unsafeStringUrl =
                            Objects.requireNonNull(url, "Argument must not be null").toString();
                }
                // The listed characters stay unescaped, so existing % escapes and URL delimiters
                // survive. Other characters are percent-encoded, e.g. a space becomes %20.
                safeStringUrl = Uri.encode(unsafeStringUrl, "@#&=*+-_.,:!?()/~'%;$");
            }
            String stringUrl = safeStringUrl;
            // If this throws MalformedURLException, cachedUrl stays null and the next call tries
            // again.
            cachedUrl = new URL(stringUrl);
        }
        return cachedUrl;
    }


    @Override
    public boolean equals(Object obj) {
        boolean result;
        if (!(obj instanceof UrlCacheKey)) {
            result = false;
        } else {
            UrlCacheKey other = (UrlCacheKey) obj;
            // A key built from a URL and one built from the same text as a string compare equal.
            result = getSafeStringUrl().equals(other.getSafeStringUrl())
                    && headers.equals(other.headers);
        }
        return result;
    }

    @Override
    public int hashCode() {
        // A hash that works out to 0 is recomputed on every call, with the same result.
        if (cachedHash == 0) {
            cachedHash = getSafeStringUrl().hashCode() * 31;
            cachedHash += headers.hashCode();
        }
        return cachedHash;
    }

    @Override
    public String toString() {
        return getSafeStringUrl();
    }
}
