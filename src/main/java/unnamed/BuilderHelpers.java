package unnamed;

import com.gz.vitalwires.utils.Utils;

/** String-building helpers for the order summary screens. */
public final class BuilderHelpers {

    private BuilderHelpers() {
    }

    public static String concat(String first, String second) {
        return first + second;
    }

    /** Appends both texts, then hands back the Utils instance that formats the amount after them. */
    public static Utils appendAndGetUtils(StringBuilder builder, String first, String second) {
        builder.append(first);
        builder.append(second);
        return Utils.getInstance();
    }

    /** Same as appendAndGetUtils. */
    public static Utils appendBoth(StringBuilder builder, String first, String second) {
        return appendAndGetUtils(builder, first, second);
    }
}
