package unnamed;

/**
 * Three separate status flags with no order defined among them.
 */
public interface StatusChecker2 {

	boolean isReady();

	boolean isActive();

	boolean isEnabled();
}
