// Stand-in for helpers.common.util.time.UTILS (no known artifact). Only the member the app calls.
package helpers.common.util.time;

import java.text.SimpleDateFormat;
import java.util.Date;

public class UTILS {
    /** The current date and time in the given format. */
    public static String getTodaysDateandTime(SimpleDateFormat format) {
        return format.format(new Date());
    }
}
