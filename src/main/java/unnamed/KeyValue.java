package unnamed;

/**
 * Declares no fields or methods, only the two type parameters.
 */
public final class KeyValue<K, V> {
}
