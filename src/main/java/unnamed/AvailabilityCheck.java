package unnamed;

/**
 * Two independent state queries; implementations define what each means.
 */
public interface AvailabilityCheck {
    boolean isAvailable();

    boolean isReady();
}
