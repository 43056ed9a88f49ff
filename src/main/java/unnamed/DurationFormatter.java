package unnamed;

import androidx.annotation.GuardedBy;

import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * Formats durations in milliseconds as compact strings such as "1d2h3m4s5ms".
 */
public final class DurationFormatter {

    static {
        Locale locale = Locale.ROOT;
        new SimpleDateFormat("MM-dd HH:mm:ss.SSS", locale);
        new SimpleDateFormat("MM-dd HH:mm:ss", locale);
    }

    @GuardedBy("sharedStringBuilder")
    private static final StringBuilder sharedStringBuilder = new StringBuilder(33);

    /**
     * Holding the lock across reset, append and toString keeps concurrent callers from mixing
     * output in the one shared builder; each caller gets its own String.
     */
    public static String formatDuration(long milliseconds) {
        synchronized (sharedStringBuilder) {
            sharedStringBuilder.setLength(0);

            appendDuration(milliseconds, sharedStringBuilder);
            return sharedStringBuilder.toString();
        }
    }

    /**
     * Appends the most significant units first and leaves out zero units, e.g. 3723004 gives
     * "1h2m3s4ms" and 90000 gives "1m30s"; zero gives "0s" and negatives get a leading "-".
     */
    public static void appendDuration(long milliseconds, StringBuilder sb) {
        if (milliseconds == 0) {
            sb.append("0s");
            return;
        }

        sb.ensureCapacity(sb.length() + 27);
        boolean shouldNegateAtToLongMinValue = false;
        if (milliseconds < 0L) {
            sb.append("-");
            if (milliseconds != Long.MIN_VALUE) {
                milliseconds = -milliseconds;
            } else {
                shouldNegateAtToLongMinValue = true;
                // Long.MAX_VALUE has the same whole-day count as the magnitude of Long.MIN_VALUE,
                // so the day figure stays right.
                milliseconds = Long.MAX_VALUE;
            }
        }

        if (milliseconds >= 86400000) {
            sb.append(milliseconds / 86400000).append("d");
            milliseconds %= 86400000;
        }

        // Long.MIN_VALUE cannot be negated; use its exact remainder below one day instead.
        if (shouldNegateAtToLongMinValue) {
            milliseconds = 25975808L;
        }

        if (milliseconds >= 3600000) {
            sb.append(milliseconds / 3600000).append("h");
            milliseconds %= 3600000;
        }

        if (milliseconds >= 60000) {
            sb.append(milliseconds / 60000).append("m");
            milliseconds %= 60000;
        }

        if (milliseconds >= 1000) {
            sb.append(milliseconds / 1000).append("s");
            milliseconds %= 1000;
        }

        // A whole number of seconds ends without a "0ms" part.
        if (milliseconds > 0) {
            sb.append(milliseconds).append("ms");
        }
    }
}
