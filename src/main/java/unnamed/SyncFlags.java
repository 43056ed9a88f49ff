package unnamed;

/**
 * Static flags set as orders, payments and retailer visits are saved and synced.
 */
public final class SyncFlags {
    public static boolean isDataSynced;
    public static boolean isOrderSynced;
    public static boolean retailerVisitUpdated;
    public static boolean orderSaved;
    public static boolean retailersUpdated;
}
