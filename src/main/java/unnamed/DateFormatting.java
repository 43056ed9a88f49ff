package unnamed;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** Date text for filter queries. */
public final class DateFormatting {

    private DateFormatting() {
    }

    /** Formats the instant with the pattern; Locale.US keeps the digits ASCII. */
    public static String formatMillis(long millis, String pattern) {
        return new SimpleDateFormat(pattern, Locale.US).format(new Date(millis));
    }
}
