package unnamed

abstract class ComparableItem {

    /**
     * A null node makes isBefore return false, whichever side it is on.
     */
    abstract val sortable: ConsensusNode<*>?

    abstract fun process(node: Any?): Any?

    // True only when both items have a node and this node's sequence number is lower.
    fun isBefore(other: ComparableItem) : Boolean {
        val thisBeat = this.sortable ?: return false
        val otherBeat = other.sortable ?: return false

        // Equal sequence numbers give false, so neither item comes before the other.
        if (thisBeat.sequenceNumber() < otherBeat.sequenceNumber()) return true

        return false
    }

    override fun toString(): String {
        return javaClass.simpleName + "@" + CoroutineUtils.hexIdentityHash(this)
    }
}
