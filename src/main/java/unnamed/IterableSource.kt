package unnamed

/**
 * Anything exposing iterator() can be passed straight to AbstractCollector.emitAll.
 */
public interface IterableSource<out T: kotlin.Any?> {

  public operator fun iterator(): Iterator<T>
}
