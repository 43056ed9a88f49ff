package unnamed;

import java.text.SimpleDateFormat;
import java.util.Date;

/** Date formatting helpers. */
public final class DateHelpers {
    private DateHelpers() {
    }

    /** The current time in the given format. */
    public static String formatNow(SimpleDateFormat format) {
        return format.format(new Date());
    }
}
