package unnamed;

/**
 * It declares no methods; T only tags implementing types at compile time.
 */
public interface TypedMarker<T> {}
