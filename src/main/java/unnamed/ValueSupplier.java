package unnamed;

/**
 * Supplies a value on demand, typed only as Object; callers cast.
 */
public interface ValueSupplier {
  Object get();
}
