package unnamed;

/**
 * Supplies a value of type T each time get is called.
 */
public interface ValueProvider3<T> {

  T get();
}
