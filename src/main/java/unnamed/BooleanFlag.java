package unnamed;

/**
 * Exposes a single boolean, and each implementation decides where that value comes from.
 */
public interface BooleanFlag {
    boolean getValue();
}
