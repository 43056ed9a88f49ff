package unnamed;

/**
 * A single-method callback, so it can be written as a lambda.
 */
public interface Refreshable {
    void refresh();
}
