package unnamed;

/**
 * Pairs an enabled state with the settings message that goes with it.
 */
public interface FeatureGate {

    boolean isEnabled();

    MessageLite getSettings();
}
