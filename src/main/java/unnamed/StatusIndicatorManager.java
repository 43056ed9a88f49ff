package unnamed;

/**
 * Shared marker raised once a newly created retailer has been stored, so the retailer list screen
 * reloads on its next resume.
 */
public final class StatusIndicatorManager {
    private static final StatusIndicatorManager INSTANCE = new StatusIndicatorManager();

    public static StatusIndicatorManager getInstance() {
        return INSTANCE;
    }

    public void refresh() {
        RefreshState.pending = true;
    }
}
