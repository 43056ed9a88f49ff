package unnamed;

/**
 * Supplies a value of type T on each get call.
 */
public interface GenericSupplier<T> {
    T get();
}
