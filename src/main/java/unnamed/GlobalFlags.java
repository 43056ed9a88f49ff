package unnamed;

/** Process-wide flag set when a saved stock entry updated a visited retailer. */
public final class GlobalFlags {
    public static boolean updateTbLastPatch;

    private GlobalFlags() {
    }
}
