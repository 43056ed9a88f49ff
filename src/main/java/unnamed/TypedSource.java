package unnamed;

/**
 * Adds no members; gives Observer3 a separate name for one type.
 */
public interface TypedSource<T> extends Observer3<T> {
}
