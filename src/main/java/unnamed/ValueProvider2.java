package unnamed;

/**
 * Provides a value.
 */
public interface ValueProvider2<T> {
  /**
   * Single accessor that returns the value of type T.
   */
  T get3();
}
