package unnamed

import java.util.NoSuchElementException

class LongRangeIterator(start: Long, end: Long, private val step: Long) : PrimitiveLongIterator() {
    private val finalElement: Long = end
    /**
     * Empty when step points away from end: start 5, end 1, step 1 yields nothing.
     */
    private var hasNext: Boolean = if (step > 0) start <= end else start >= end
    /**
     * An empty iterator starts at finalElement, so the first nextLong throws.
     */
    private var next: Long = if (hasNext) start else finalElement

    override fun hasNext(): Boolean = hasNext

    override fun nextLong(): Long {
        val value = next
        // Ends on the value equal to finalElement: start 0, end 6, step 2 yields 0, 2, 4, 6.
        if (value == finalElement) {
            if (!hasNext) throw NoSuchElementException()
            hasNext = false
        }
        else {
            next += step
        }
        return value
    }
}
