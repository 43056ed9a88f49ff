package unnamed

import java.util.concurrent.atomic.AtomicReferenceArray
import kotlin.math.max

/**
 * Grows on writes past the end; reads past the end return null instead of throwing.
 */
class GrowableArray<T>(initialSize: Int) {

    @Volatile
    private var array = AtomicReferenceArray<T?>(initialSize)

    fun size(): Int = array.length()

    operator fun get(index: Int): T? {
        return array.takeIf { index < array.length() }?.get(index)
    }

    operator fun set(i: Int, o: T) {
        val array = this.array
        val currentSize: Int = array.length()
        if (i < currentSize)
            array[i] = o
        else {
            // Grows to at least double, e.g. size 4 and set(9) gives size 10.
            val newSize = max(i + 1, currentSize * 2)
            val newArray = AtomicReferenceArray<T?>(newSize)
            for (j in 0 until currentSize)
                newArray[j] = array[j]
            newArray[i] = o
            this.array = newArray
        }
    }
}
