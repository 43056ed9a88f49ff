package unnamed;

import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Checks whether to log using the constructor's tag, but writes each message under the tag passed
 * to that call. An optional prefix is added in front of each message.
 */
public final class TaggedLogger2 {
    private final String tag;
    @Nullable
    private final String prefix;

    public TaggedLogger2(@NonNull String tag, @Nullable String prefix) {
        Preconditions.checkNotNull(tag, "log tag cannot be null");
        // 23 characters is the tag length limit that Log.isLoggable enforces on older Android
        // releases. A longer tag would make every level check throw there.
        Preconditions.checkArgument(tag.length() <= 23, "tag \"%s\" is longer than the %d character maximum", new Object[]{tag, 23});
        this.tag = tag;
        // An empty prefix is stored as null, so the log methods skip the concatenation.
        if (prefix != null && prefix.length() > 0) {
            this.prefix = prefix;
        } else {
            this.prefix = null;
        }
    }

    public boolean isLoggable(int logLevel) {
        return Log.isLoggable(this.tag, logLevel);
    }

    public void debug(@NonNull String tag, @NonNull String message) {
        // 3 is Log.DEBUG. The other methods use 6 (ERROR), 2 (VERBOSE) and 5 (WARN).
        if (this.isLoggable(3)) {
            Log.d(tag, this.prefix != null ? this.prefix.concat(message) : message);
        }
    }

    public void error(@NonNull String tag, @NonNull String message, @NonNull Throwable tr) {
        if (this.isLoggable(6)) {
            Log.e(tag, this.prefix != null ? this.prefix.concat(message) : message, tr);
        }
    }

    public void verbose(@NonNull String tag, @NonNull String message) {
        if (this.isLoggable(2)) {
            Log.v(tag, this.prefix != null ? this.prefix.concat(message) : message);
        }
    }

    public void warn(@NonNull String tag, @NonNull String message) {
        if (this.isLoggable(5)) {
            Log.w(tag, this.prefix != null ? this.prefix.concat(message) : message);
        }
    }
}
