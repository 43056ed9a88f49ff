package unnamed

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater

abstract class ConsensusNode<in T> : ComparableItem() {

    /**
     * AtomicReferenceFieldUpdater requires this field to be volatile.
     */
    @Volatile
    private var _consensus: Any? = UNDECIDED

    abstract fun propose(data: T): Any?

    open val delay: Long
        get() = 0L
    abstract fun onDecided(data: T, value: Any?)

    // Stores the value only if no decision was made yet; returns the decided value.
    fun tryDecide(data: Any?) = _consensus.let { current ->
        if (current !== UNDECIDED) current
        else consensusUpdater.let {
            // Exits when this compareAndSet wins or another thread has already decided; the first
            // stored value always wins.
            while (true) {
                if (it.compareAndSet(this, UNDECIDED, data)) return@let data
                if (it.get(this) !== UNDECIDED) return@let _consensus
            }
        }
    }

    /**
     * propose runs only while undecided; onDecided runs on every call with the decided value.
     */
    final override fun process(data: Any?) = _consensus.let {
        if (it === UNDECIDED) tryDecide(propose(data as T))
        else it
    }.also { onDecided(data as T, it) }

    fun getConsensus(): Any? = _consensus

    fun isDecided(): Boolean = _consensus !== UNDECIDED

    override fun getSortable(): ConsensusNode<*> = this

    companion object {
        private val consensusUpdater = AtomicReferenceFieldUpdater.newUpdater(
            ConsensusNode::class.java,
            Any::class.java,
            "_consensus"
        )
    }
}
