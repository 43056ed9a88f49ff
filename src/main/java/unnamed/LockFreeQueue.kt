package unnamed

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater

/**
 * Queue backed by a chain of ring buffers. When the current buffer is frozen, `_cur` is swapped by
 * CAS to the next buffer, so no lock is ever held.
 */
class LockFreeQueue<E : Any>(singleConsumer: Boolean) {
    @Volatile
    private var _cur: Any = LockFreeRingBuffer<E>(8, singleConsumer)

    companion object {
        // The updater finds the field by the name "_cur", so renaming that field fails at runtime.
        private val updater = AtomicReferenceFieldUpdater.newUpdater(LockFreeQueue::class.java, Any::class.java, "_cur")
    }

    fun add(element: E): Boolean {
        while (true) { // lock-free loop on cur
            val cur = this._cur as LockFreeRingBuffer<E> // volatile read
            when (cur.addLast(element)) {
                0 -> return true // added
                2 -> return false // closed
                1 -> {
                    // frozen: help complete this ring buffer by adding an extra one and retry
                    updater.compareAndSet(this, cur, cur.allocateNext())
                }
            }
        }
    }

    fun close() {
        while (true) { // lock-free loop on cur
            val cur = this._cur as LockFreeRingBuffer<E>
            if (cur.close()) return
            // help complete this ring buffer by adding an extra one and retry
            updater.compareAndSet(this, cur, cur.allocateNext())
        }
    }

    fun size(): Int {
        // Counts only the current ring buffer.
        return (this._cur as LockFreeRingBuffer<E>).size
    }

    @Suppress("UNCHECKED_CAST")
    fun removeFirstOrNull(): E? {
        while (true) { // lock-free loop on cur
            val cur = this._cur as LockFreeRingBuffer<E>
            val result = cur.removeFirstOrNull()
            if (result !== LockFreeRingBuffer.REMOVE_FROZEN) return result as E?
            // Help frozen ring buffer allocate the next ring buffer and retry.
            updater.compareAndSet(this, cur, cur.allocateNext())
        }
    }
}
