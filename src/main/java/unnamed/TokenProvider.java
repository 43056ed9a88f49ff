package unnamed;

/**
 * Supplies a token asynchronously as a Task3 instead of returning it directly.
 */
public interface TokenProvider {

    public Task3<String> getToken();
}
