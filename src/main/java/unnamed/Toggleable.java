package unnamed;

/**
 * Reports whether something is currently switched on.
 */
public interface Toggleable {

	boolean isEnabled();
}
