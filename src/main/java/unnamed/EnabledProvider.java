package unnamed;

/**
 * Single-method contract; implementers report whether the feature is enabled.
 */
public interface EnabledProvider {
    boolean isEnabled();
}
