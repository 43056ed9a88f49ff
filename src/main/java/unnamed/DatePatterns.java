package unnamed;

/** Builds file-name date patterns such as "yyyyMMdd_HHmmss". */
public final class DatePatterns {
    private DatePatterns() {
    }

    /** Appends the time part to a pattern that holds the date part and returns the whole pattern. */
    public static String appendTimestamp(StringBuilder datePart) {
        return datePart.append("HHmmss").toString();
    }
}
