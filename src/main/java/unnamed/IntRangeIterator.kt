package unnamed

import java.util.NoSuchElementException

class IntRangeIterator(first: Int, last: Int, step: Int) : BaseIntIterator() {
    private val last: Int = last

    private val step: Int = step

    private var hasMore: Boolean

    private var next: Int

    init {
        // The range is empty when first lies past last in the step's direction, for example first
        // 5, last 1, step 1.
        hasMore = if (step > 0) first <= last else first >= last
        // When empty, next is set to last; hasNext is false and nextInt throws.
        next=(if(hasMore) first else last)
    }

    override fun hasNext(): Boolean = hasMore

    override fun nextInt(): Int {
        val fx = next
        // Iteration ends only when next equals last exactly, so last must be reachable from first
        // in whole steps: first 1, last 5, step 2 yields 1, 3, 5.
        if (fx == last) {
            if (!hasMore) throw NoSuchElementException()
            hasMore = false
        } else {
            next += step
        }
        return fx
    }
}
