package unnamed

import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.SharedFlowImpl

internal class CounterSharedFlow(
    initial: Int
) : SharedFlowImpl<Int>(replay = 1, bufferCapacity = Int.MAX_VALUE, BufferOverflow.DROP_OLDEST), ValueFlow<Int> {
    init {
        tryEmit(initial)
    }

    /**
     * The lock keeps the read-then-emit steps of concurrent tryAdd calls from interleaving.
     */
    fun tryAdd(delta: Int): Boolean = synchronized(this) {
        val newValue = u() + delta
        tryEmit(newValue)
    }

}
