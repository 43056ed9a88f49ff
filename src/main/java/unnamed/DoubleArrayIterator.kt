package unnamed

import java.util.NoSuchElementException

private class DoubleArrayIterator(private val array: DoubleArray) : AbstractDoubleIterator() {
    private var index = 0
    override fun nextDouble(): Double = try {
        array[index++]
    } catch (e: ArrayIndexOutOfBoundsException) {
        // Stepped back so index stays at array.size and hasNext remains false.
        index--
        throw NoSuchElementException(e.message)
    }

    override operator fun hasNext() = index < array.size
}
