package unnamed

import java.util.NoSuchElementException

/**
 * Primitive LongArray iterator that avoids boxing. It walks items in index order.
 */
private class LongArrayIterator(private val items: LongArray) : LongIterator() {
    private var position = 0

    override fun hasNext(): Boolean = position < items.size

    override fun nextLong(): Long {
        try {
            return items[position++]
        } catch (e: ArrayIndexOutOfBoundsException) {
            // Keep the position unchanged when the iterator is exhausted.
            position--
            throw NoSuchElementException(e.message)
        }
    }
}
