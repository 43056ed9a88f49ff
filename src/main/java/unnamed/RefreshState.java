package unnamed;

/**
 * Static flags for reloading the retailer list: set when a retailer changes, cleared once reloaded.
 */
public final class RefreshState {
    public static boolean pending;
    public static boolean retailerUpdated;
}
