package unnamed

import kotlinx.coroutines.internal.LockFreeLinkedListNode

/**
 * List head node; it can never be removed.
 */
open class HeadNode : LockFreeLinkedListNode() {
    /**
     * Removing the head is a programming error, so this always throws.
     */
    override fun H(): Boolean = error("head cannot be removed")
    /**
     * Always false for the head node.
     */
    override fun G(): Boolean = false
}
