package unnamed;

import android.os.Build;
import android.util.Log;

/**
 * The numeric levels are android.util.Log priorities: 3 DEBUG, 4 INFO, 5 WARN, 6 ERROR.
 */
public final class LogUtil {
    public static void logDebug(String tag, String format, Object arg) {
        String buildTag = buildTag(tag);
        // The message is formatted only when the tag is loggable at this level, so disabled logs
        // skip the String.format cost.
        if (Log.isLoggable(buildTag, 3)) {
            Log.d(buildTag, String.format(format, new Object[]{arg}));
        }
    }

    public static void logDebugArgs(String tag, String format, Object... args) {
        String buildTag = buildTag(tag);
        if (Log.isLoggable(buildTag, 3)) {
            Log.d(buildTag, String.format(format, args));
        }
    }

    public static void logError(String tag, String message, Throwable throwable) {
        String buildTag = buildTag(tag);
        if (Log.isLoggable(buildTag, 6)) {
            Log.e(buildTag, message, throwable);
        }
    }

    // Before API 26 log tags may not be longer than 23 characters.
    private static String buildTag(String tag) {
        String result;
        if (Build.VERSION.SDK_INT < 26) {
            String prefixed = TextHelpers.concat("TRuntime.", tag);
            // "TRuntime." takes 9 characters, leaving 14 for the tag. A 20-character tag gives 29
            // characters, which is cut to 23.
            result = prefixed.length() > 23 ? prefixed.substring(0, 23) : prefixed;
        } else {
            result = TextHelpers.concat("TRuntime.", tag);
        }
        return result;
    }

    public static void logInfo(String tag, String format, Object arg) {
        String buildTag = buildTag(tag);
        if (Log.isLoggable(buildTag, 4)) {
            Log.i(buildTag, String.format(format, new Object[]{arg}));
        }
    }

    public static void logWarn(String tag, String format, Object arg) {
        String buildTag = buildTag(tag);
        if (Log.isLoggable(buildTag, 5)) {
            Log.w(buildTag, String.format(format, new Object[]{arg}));
        }
    }
}
