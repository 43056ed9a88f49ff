package unnamed;

/**
 * Adds no members; it only gives Supplier2<T> a separate type name.
 */
public interface TypedCallback<T> extends Supplier2<T> {
}
