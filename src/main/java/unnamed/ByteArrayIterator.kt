package unnamed

import java.util.NoSuchElementException

internal class ByteArrayIterator(private val array: ByteArray) : ByteIterator() {
    private var index = 0
    override fun hasNext(): Boolean = index < array.size

    override fun nextByte(): Byte {
        try {
            return array[index++]
        } catch (e: ArrayIndexOutOfBoundsException) {
            // Restores the index so that repeated calls past the end keep failing the same way.
            index--
            throw NoSuchElementException(e.message)
        }
    }
}
