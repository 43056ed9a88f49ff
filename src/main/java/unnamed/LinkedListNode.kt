package unnamed

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater

/**
 * _next is the next node, null at the tail, or sentinel, which getNext reports as no next node.
 */
internal abstract class LinkedListNode<N : LinkedListNode<N>>(prev: N?) {

    @Volatile
    private var _next: Any? = null

    @Volatile
    private var _prev: Any? = prev

    abstract val isRemoved: Boolean

    fun getNext(): N? {
        val next = _next
        if (next === sentinel) return null
        @Suppress("UNCHECKED_CAST")
        return next as N?
    }

    fun clearPrev() {
        // lazySet is an ordered write without a full fence; other threads may see the old prev
        // briefly.
        PREV_UPDATER.lazySet(this, null)
    }

    fun isTail() = getNext() == null

    /**
     * Corrects the links of adjacent nodes: the nearest nodes before and after this one that are not
     * [isRemoved] are linked to each other, repeating until neither of them is removed.
     */
    fun correctPrev() {
        var prev: LinkedListNode<*>?
        var next: LinkedListNode<*>
        do {
            prev = _prev as LinkedListNode<*>?
            while (prev != null && prev.isRemoved) {
                prev = prev._prev as LinkedListNode<*>?
            }
            // The !! requires a non-removed successor, so this must not run on the tail node.
            next = getNext()!!
            while (next.isRemoved) {
                next = next.getNext()!!
            }
            next._prev = prev
            if (prev != null) {
                prev._next = next
            }
        } while (next.isRemoved || prev != null && prev.isRemoved)
    }

    /**
     * Succeeds only while _next is still null; a sentinel already stored makes it fail.
     */
    fun setNextIfAbsent(node: N) = NEXT_UPDATER.compareAndSet(this, null, node)

    companion object {
        private val NEXT_UPDATER = AtomicReferenceFieldUpdater.newUpdater(
            LinkedListNode::class.java, Any::class.java, "_next")

        private val PREV_UPDATER = AtomicReferenceFieldUpdater.newUpdater(
            LinkedListNode::class.java, Any::class.java, "_prev")
    }
}
