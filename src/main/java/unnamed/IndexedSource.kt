package unnamed

/**
 * Returns the source held at the given index; the valid index range depends on the implementation.
 */
interface IndexedSource<T> : IterableSource<T> {
    fun sourceAt(index: Int): IterableSource<T>
}
