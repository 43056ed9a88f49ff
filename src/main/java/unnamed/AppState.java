package unnamed;

/** Process-wide screen flags. */
public final class AppState {
    /** Set when a retailer reload means the retailer screen's options menu must be rebuilt. */
    public static boolean menuToggle;

    private AppState() {
    }
}
