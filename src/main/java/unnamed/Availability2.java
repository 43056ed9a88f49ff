package unnamed;

/**
 * Like Availability plus isConnected. It does not extend Availability, so one cannot be used where
 * the other is expected.
 */
public interface Availability2 {

    boolean isAvailable();

    boolean isEnabled();

    boolean isConnected();
}
