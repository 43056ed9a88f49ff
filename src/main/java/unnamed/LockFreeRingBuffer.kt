package unnamed

import java.util.concurrent.atomic.AtomicLongFieldUpdater
import java.util.concurrent.atomic.AtomicReferenceArray
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater

/**
 * Lock-free ring buffer backed by a fixed-size atomic array. When it can no longer be used it is frozen
 * and its remaining elements are copied into a next buffer of twice the capacity. State is held in a single
 * atomic long containing the head index, the tail index, the frozen flag and the closed flag.
 */
internal class LockFreeRingBuffer<E : Any>(private val capacity: Int, private val singleProducer: Boolean) {

    /**
     * Capacity is a power of two, so "and mask" is the slot: capacity 8 gives mask 7, and index 13
     * lands in slot 5.
     */
    private val mask = capacity - 1

    @Volatile
    private var _next: Any? = null

    @Volatile
    private var _state: Long = 0L

    private var array = AtomicReferenceArray<Any?>(capacity)

    init {
        // Indices live in 30 bits of the state, so capacity can be at most 2^30; the second check
        // requires a power of two.
        check(mask <= MAX_CAPACITY_MASK)
        check(capacity and mask == 0)
    }

    /**
     * Adds element to the tail of the ring buffer.
     * @return [ADD_SUCCESS] if successful;
     *    [ADD_CLOSED] if [close] was invoked previously;
     *    [ADD_FROZEN] if this ring buffer is full or was frozen.
     */
    fun addLast(element: E): Int {
        while (true) {
            val state = _state
            if (state and (FROZEN_MASK or CLOSED_MASK) != 0L) {
                return if (state and CLOSED_MASK != 0L) ADD_CLOSED else ADD_FROZEN
            }
            val head = state.head()
            val tail = state.tail()
            val mask = this.mask
            // Two slots always stay free: tail+2 meeting head means full, so capacity 8 holds at
            // most 6 elements.
            if ((tail + 2) and mask == head and mask) return ADD_FROZEN // full
            // A consumer moves head before nulling the slot, so with several producers the tail
            // slot can still hold an old element.
            if (!singleProducer && array.get(tail and mask) != null) {
                // The tail slot is still occupied: retry on large buffers that are at most half full
                if (capacity >= 1024 && (tail - head) and MAX_CAPACITY_MASK <= capacity shr 1) {
                    continue
                }
                return ADD_FROZEN
            }
            val newTail = (tail + 1) and MAX_CAPACITY_MASK
            // The index is reserved by moving tail first and the element is stored afterwards, so
            // a reader can briefly find the slot null.
            if (STATE.compareAndSet(this, state, (state and TAIL_MASK.inv()) or (newTail.toLong() shl TAIL_SHIFT))) {
                // successfully added
                array.set(tail and mask, element)
                // if the buffer was frozen meanwhile, replace the copied marker of this index in the next buffers
                var cur = this
                // A freeze between the CAS and the store may have copied this slot as an
                // IndexMarker; each later buffer gets the element while its marker still matches
                // this index.
                while (cur._state and FROZEN_MASK != 0L) {
                    cur = cur.allocateNext()
                    val marker = cur.array.get(cur.mask and tail)
                    if (marker is IndexMarker && marker.index == tail) {
                        cur.array.set(cur.mask and tail, element)
                    } else {
                        break
                    }
                }
                return ADD_SUCCESS
            }
        }
    }

    /**
     * Closes ring buffer for further [addLast] attempts. Returns `true` if the buffer is closed,
     * also when it was closed before, and `false` if it is frozen.
     */
    fun close(): Boolean {
        while (true) {
            val state = _state
            if (state and CLOSED_MASK != 0L) return true // already closed
            if (state and FROZEN_MASK != 0L) return false // frozen
            if (STATE.compareAndSet(this, state, state or CLOSED_MASK)) return true
        }
    }

    /**
     * Subtraction is taken modulo 2^30, so wrapped indices still work: head 2^30-1 and tail 1 give
     * size 2.
     */
    val size: Int get() {
        val state = _state
        return (state.tail() - state.head()) and MAX_CAPACITY_MASK
    }

    val isEmpty: Boolean get() {
        val state = _state
        return state.head() == state.tail()
    }

    /**
     * Freezes this buffer and returns the next one, which has twice the capacity. When the next buffer
     * does not exist yet, it is created with the remaining elements copied into it.
     */
    fun allocateNext(): LockFreeRingBuffer<E> {
        while (true) {
            var state = _state
            // Freezing first makes addLast and removeFirstOrNull stop changing this state, so the
            // copy works from a fixed head and tail.
            if (state and FROZEN_MASK == 0L) {
                val frozenState = state or FROZEN_MASK
                if (!STATE.compareAndSet(this, state, frozenState)) {
                    continue
                }
                state = frozenState
            }
            while (true) {
                @Suppress("UNCHECKED_CAST")
                val next = _next as LockFreeRingBuffer<E>?
                if (next != null) return next
                // Several threads may build a copy; only the one placed into _next is used, the
                // others are dropped.
                val nextBuffer = LockFreeRingBuffer<E>(capacity * 2, singleProducer)
                var index = state.head()
                val tail = state.tail()
                while (true) {
                    val mask = this.mask
                    val slot = index and mask
                    // Copying stops at the tail slot, so only the elements between head and tail
                    // move over.
                    if (slot == mask and tail) {
                        break
                    }
                    // a slot whose element is not stored yet is copied as a marker of its index
                    val value = array.get(slot) ?: IndexMarker(index)
                    // Indices are kept as they are; the wider mask spreads them out: index 13 is
                    // slot 5 at capacity 8 and slot 13 at capacity 16.
                    nextBuffer.array.set(nextBuffer.mask and index, value)
                    index++
                }
                // The copy keeps head, tail and the closed flag but starts unfrozen.
                nextBuffer._state = state and FROZEN_MASK.inv()
                // Retries only while the CAS fails and _next is still unset; the outer loop then
                // returns whichever buffer was stored.
                while (!NEXT.compareAndSet(this, null, nextBuffer) && NEXT.get(this) == null) {}
            }
        }
    }

    fun removeFirstOrNull(): Any? {
        while (true) {
            val state = _state
            // A frozen buffer is never changed; the marker is returned instead.
            if (state and FROZEN_MASK != 0L) return REMOVE_FROZEN_MARKER // frozen -- cannot modify
            val head = state.head()
            val mask = this.mask
            val slot = mask and head
            if (state.tail() and mask == slot) return null // empty
            val el = array.get(slot)
            // Tail was reserved but the element is not stored yet; with several producers this
            // spins until it appears.
            if (el == null) {
                if (singleProducer) return null // element not published yet
                continue
            }
            // A copied slot whose element is not stored yet is treated as empty.
            if (el is IndexMarker) return null
            val newHead = (head + 1) and MAX_CAPACITY_MASK
            // Head moves before the slot is cleared, which is why addLast can find an occupied
            // tail slot.
            if (STATE.compareAndSet(this, state, state.withHead(newHead))) {
                array.set(this.mask and head, null)
                return el
            }
            if (singleProducer) {
                // the state changed meanwhile: move the head here, or in the next buffers once frozen
                var cur = this
                while (true) {
                    val curState = cur._state
                    val curHead = curState.head()
                    if (curState and FROZEN_MASK != 0L) {
                        cur = cur.allocateNext()
                    } else {
                        // The element already read is returned, with head moved to newHead in
                        // whichever buffer is current.
                        if (!STATE.compareAndSet(cur, curState, curState.withHead(newHead))) {
                            continue
                        }
                        cur.array.set(cur.mask and curHead, null)
                        return el
                    }
                }
            }
        }
    }

    /**
     * Marker object holding the index of an element that was not stored yet when the buffer was copied.
     */
    class IndexMarker(@JvmField val index: Int)

    companion object {
        /** The marker returned by [removeFirstOrNull] when the ring buffer is frozen. */
        @JvmField
        val REMOVE_FROZEN_MARKER = ResumeToken("REMOVE_FROZEN")

        private val NEXT = AtomicReferenceFieldUpdater.newUpdater(
            LockFreeRingBuffer::class.java, Any::class.java, "_next")

        private val STATE = AtomicLongFieldUpdater.newUpdater(LockFreeRingBuffer::class.java, "_state")
    }
}

// ---------------- private details ----------------

private const val ADD_SUCCESS = 0
/**
 * Results of addLast, returned alongside ADD_SUCCESS.
 */
private const val ADD_FROZEN = 1
private const val ADD_CLOSED = 2

// bits 0 -> 29: head index
private const val HEAD_SHIFT = 0
/**
 * 30 bits each for head and tail; indices wrap at 2^30.
 */
private const val MAX_CAPACITY_MASK = (1 shl 30) - 1 // also mask for head and tail
private const val HEAD_MASK = MAX_CAPACITY_MASK.toLong() shl HEAD_SHIFT
// bits 30 -> 59: tail index
private const val TAIL_SHIFT = 30
private const val TAIL_MASK = MAX_CAPACITY_MASK.toLong() shl TAIL_SHIFT

// bit 60: frozen flag
private const val FROZEN_MASK = 1L shl 60

// bit 61: closed flag
private const val CLOSED_MASK = 1L shl 61

/**
 * Extract the head and tail fields of the packed state.
 */
private inline fun Long.head() = ((this and HEAD_MASK) shr HEAD_SHIFT).toInt()
private inline fun Long.tail() = ((this and TAIL_MASK) shr TAIL_SHIFT).toInt()
/**
 * Replaces only the head bits; tail and the flags are kept.
 */
private inline fun Long.withHead(index: Int) = (this and HEAD_MASK.inv()) or (index.toLong() shl HEAD_SHIFT)
