package unnamed;

/**
 * Exposes two separate boolean checks: enabled and available.
 */
public interface FeatureFlag {

  boolean isEnabled();

  boolean isAvailable();
}
