package unnamed

import java.util.NoSuchElementException

/**
 * Read-only iterator over items in index order.
 */
private class ArrayIterator<out T>(private val items: Array<out T>) : MutableIterator<T> {
    private var position = 0

    override fun hasNext(): Boolean = position < items.size

    override fun next(): T {
        try {
            return items[position++]
        } catch (e: ArrayIndexOutOfBoundsException) {
            // Keep the position unchanged when the iterator is exhausted.
            position--
            throw NoSuchElementException(e.message)
        }
    }

    /**
     * Removal always throws because the iterator is read-only.
     */
    override fun remove() = throw UnsupportedOperationException("Operation is not supported for read-only collection")
}
