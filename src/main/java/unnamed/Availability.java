package unnamed;

/**
 * Reports availability and enablement as separate flags. Nothing here says whether one implies the
 * other.
 */
public interface Availability {

    boolean isAvailable();

    boolean isEnabled();
}
