package unnamed

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater

/**
 * A linked-list node with an [index] that counts the pointers referencing it.
 */
internal abstract class SegmentNode<S : SegmentNode<S>>(index: Long, prev: S?, pointers: Int) : LinkedListNode<S>(prev) {
    /**
     * The index of this segment.
     */
    val index = index

    /**
     * The value of [cleanedAndPointers] at which this segment counts as removed.
     */
    abstract val numberOfPointers: Int

    /**
     * Returns `true` if this segment counts as removed and is not the tail.
     */
    override val isRemoved: Boolean get() = cleanedAndPointers == numberOfPointers && !isTail

    // The pointer count is kept above POINTERS_SHIFT.
    @Volatile
    private var cleanedAndPointers = SegmentNode.cleanedAndPointers(pointers)

    /**
     * Decrements the number of pointers and returns `true` if this segment now counts as removed.
     */
    fun release(): Boolean {
        // Example: starting with 2 pointers, the value is 2 shl 16 = 131072. One release leaves
        // 65536. The tail never reports removed.
        val updated = cleanedUpdater.addAndGet(this, -POINTERS_STEP)
        return updated == numberOfPointers && !isTail
    }

    /**
     * Tries to increment the number of pointers if this segment is not
     * [isRemoved] yet. This function returns `false` if this segment
     * was removed, or `true` if this segment stays in the list and successfully
     * incremented number of pointers.
     */
    fun tryIncrementRef(): Boolean {
        // This is a CAS retry loop. It re-reads the value after another thread wins the race.
        while (true) {
            val value = cleanedAndPointers
            // A segment that already counts as removed is never revived.
            if (value == numberOfPointers && !isTail) return false
            if (cleanedUpdater.compareAndSet(this, value, value + POINTERS_STEP)) return true
        }
    }

    companion object {
        /**
         * For example, 3 pointers become 3 shl 16 = 196608.
         */
        private fun cleanedAndPointers(pointers: Int): Int = pointers shl POINTERS_SHIFT

        private val cleanedUpdater =
            AtomicIntegerFieldUpdater.newUpdater(SegmentNode::class.java, "cleanedAndPointers")

        /**
         * Number of bits below the pointer count in [cleanedAndPointers].
         */
        private const val POINTERS_SHIFT = 16

        /**
         * Step that is used to change the number of pointers in [cleanedAndPointers].
         */
        private const val POINTERS_STEP = 1 shl POINTERS_SHIFT
    }
}
