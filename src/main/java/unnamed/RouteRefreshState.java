package unnamed;

/**
 * Static flag the retailer screen reads and clears to reload its routes.
 */
public final class RouteRefreshState {
    public static boolean refreshPending;
}
