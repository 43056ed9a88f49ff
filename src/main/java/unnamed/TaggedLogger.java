package unnamed;

import android.util.Log;

import androidx.annotation.NonNull;

import java.util.Locale;

/**
 * Logger that prefixes every message with "[part1,part2] " built from the constructor parts.
 */
public class TaggedLogger {
    private final String messagePrefix;
    private final int logLevel;
    private final String tag;

    /**
     * Parts "Cam" and "1" give the prefix "[Cam,1] ", and no parts give an empty prefix. An empty
     * first part suppresses the next comma, so "" and "x" give "[x] ".
     */
    public TaggedLogger(@NonNull String tag, @NonNull String... messagePrefixFormat) {
        String str = "";
        if (messagePrefixFormat.length != 0) {
            StringBuilder messagePrefixBuilder = new StringBuilder("[");
            for (String part : messagePrefixFormat) {
                if (messagePrefixBuilder.length() > 1) {
                    messagePrefixBuilder.append(",");
                }
                messagePrefixBuilder.append(part);
            }
            messagePrefixBuilder.append("] ");

            str = messagePrefixBuilder.toString();
        }
        messagePrefix = str;
        this.tag = tag;
        // The level is fixed at construction, so later changes to the tag's log level are not
        // seen.
        int i = 2;

        new TaggedLogger2(tag, null);

        // Lowest level loggable for the tag, 8 when none is
        while (true) {
            if (i >= 8) {
                break;
            }
            if (Log.isLoggable(this.tag, i)) {
                break;
            }
            i++;
        }
        logLevel = i;
    }

    public void debug(@NonNull String messageFormat, @NonNull Object... messageArgs) {
        // Debug output needs DEBUG (3) or lower to be loggable. Error and warn always log.
        if (logLevel <= 3) {
            Log.d(tag, formatMessage(messageFormat, messageArgs));
        }
    }

    public void error(@NonNull String messageFormat, @NonNull Object... messageArgs) {
        Log.e(tag, formatMessage(messageFormat, messageArgs));
    }

    @NonNull
    protected String formatMessage(@NonNull String messageFormat, @NonNull Object... messageArgs) {
        // With no args the format string is used as is, so "%" in it is not interpreted.
        if (messageArgs == null || messageArgs.length <= 0) {
            return messagePrefix + messageFormat;
        }

        // Locale.US keeps number formatting independent of the device locale.
        String message = String.format(Locale.US, messageFormat, messageArgs);
        return messagePrefix.concat(message);

    }

    public void warn(@NonNull String messageFormat, @NonNull Object... messageArgs) {
        Log.w(tag, formatMessage(messageFormat, messageArgs));
    }
}
