package unnamed;

/**
 * Static flags the distributor screens set when they queue data for sync.
 */
public final class SyncState {
    public static boolean hasPendingChanges;
    public static boolean hasUnsyncedData;
    public static boolean orderQueued;
}
