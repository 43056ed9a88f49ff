package unnamed

/**
 * Queue of MinHeap entries whose capacity can be changed after creation.
 */
interface BoundedQueue {
    val size: Int

    fun peek(): MinHeap<*>

    fun setCapacity(capacity: Int)

    fun add(minHeap: MinHeap<*>)
}
