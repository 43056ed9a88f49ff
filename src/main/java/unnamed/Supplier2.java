package unnamed;

/**
 * Returns a value on each call and takes no argument.
 */
public interface Supplier2<T> {
    T get();
}
