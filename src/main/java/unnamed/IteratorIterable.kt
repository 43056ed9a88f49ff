package unnamed

// Always hands out the same iterator, so it can be walked only once.
class IteratorIterable(private val iterator: Iterator<Any>) : IterableSource<Any> {
    /**
     * Returns the stored iterator itself, so a second traversal finds it already used up.
     */
    override fun iterator() = iterator
}
