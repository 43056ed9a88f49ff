package unnamed;

/**
 * Supplies a Source to callers that need one.
 */
public interface SourceProvider<T> {
  Source getSource();
}
