package unnamed

import java.util.NoSuchElementException

internal class ShortArrayIterator(private val array: ShortArray) : oP() {
    private var index = 0
    override fun hasNext() = index < array.size

    override fun a(): Short {
        try {
            return array[index++]
        } catch (e: ArrayIndexOutOfBoundsException) {
            // Restores the index so it stays at array.size after a failed read.
            index--
            throw NoSuchElementException(e.message)
        }
    }
}
