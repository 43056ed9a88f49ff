package unnamed;

/**
 * Static flags set when an order (or a visit order) is created.
 */
public final class OrderSyncState {
    public static boolean visitOrderCreated;
    public static boolean orderCreated;
}
