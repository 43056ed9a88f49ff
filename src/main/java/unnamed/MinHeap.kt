package unnamed

/**
 * Min-heap ordered by compareTo. Each element learns its slot through setCapacity, which is -1
 * once removed. add(this) and add(null) record whether it is in a heap.
 */
open class MinHeap<T>
    where T : BoundedQueue, T : Comparable<T> {
    @Volatile
    private var heapSize = 0
    private var items: Array<T?>? = null
    private fun siftUp(index: Int) {
        var index = index
        val a = items
        while (index > 0) {
            // For example, index 5 has parent 2, and index 6 also has parent 2.
            val parentIdx = (index - 1) / 2
            if (a!![parentIdx]!!.compareTo(a[index]!!) <= 0) {
                break
            }
            swap(index, parentIdx)
            index = parentIdx
        }
    }

    private fun swap(x: Int, y: Int) {
        val a = items
        val temp = a!![y]!!
        val temp2 = a[x]!!
        a[x] = temp
        a[y] = temp2
        // Keeps each element's stored slot in step with the array.
        temp.setCapacity(x)
        temp2.setCapacity(y)
    }

    fun add(value: T) {
        value.add(this)
        var a = items
        if (a == null) {
            // Starts with 4 slots and doubles when full: 4, 8, 16.
            a = kotlin.arrayOfNulls<BoundedQueue>(4) as Array<T?>
            items = a
        } else if (heapSize >= a.size) a = a.copyOf(heapSize * 2).also {
            items = it
        }
        val capacity = heapSize++
        a!![capacity] = value
        value.setCapacity(capacity)
        siftUp(capacity)
    }

    fun peek(): T? {
        // Returns null when empty, because removal clears the vacated slot.
        return if (items != null) items!![0] else null
    }

    val isEmpty: Boolean
        get() = heapSize == 0

    fun removeAt(i: Int): T? {
        var index = i
        val a = items!!
        // Requires i < heapSize. The last element fills the hole, then moves up if smaller than
        // its parent, otherwise down.
        if (index < --heapSize) {
            swap(index, heapSize)
            val parentIdx = (index - 1) / 2
            var heapifyDone = false
            if (index > 0 && a[index]!!.compareTo(a[parentIdx]!!) < 0) {
                swap(index, parentIdx)
                siftUp(parentIdx)
                heapifyDone = true
            }
            if (!heapifyDone) {
                while (true) {
                    val l = 2 * index + 1
                    val r = l + 1
                    if (l >= heapSize) break
                    // Takes the smaller child so the parent stays no larger than both.
                    val idx = if (r < heapSize && a[r]!!.compareTo(a[l]!!) < 0) r else l
                    if (a[index]!!.compareTo(a[idx]!!) <= 0) break
                    swap(index, idx)
                    index = idx
                }
            }
        }
        val removed = a[heapSize]
        removed!!.add(null)
        removed.setCapacity(-1)
        a[heapSize] = null
        return removed
    }

    fun poll(): T? {
        synchronized(this) { return if (heapSize > 0) removeAt(0) else null }
    }
}
