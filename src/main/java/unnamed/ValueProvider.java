package unnamed;

/**
 * Supplies a single string value on demand.
 */
public interface ValueProvider {
   String getValue();
}
