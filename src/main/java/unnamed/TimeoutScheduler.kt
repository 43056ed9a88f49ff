package unnamed

import kotlinx.coroutines.j
import kotlinx.coroutines.o

abstract class TimeoutScheduler : j() {
    private var activeCount = 0L
    private var queue: ArrayQueue<o<*>>? = null
    private var shutdownRequested = false
    fun enqueue(paramo: o<*>) {
        if (queue == null) queue = ArrayQueue()
        queue!!.addLast(paramo)
    }

    protected open fun nextDelay(): Long {
        val arrayDeque = queue
        // 0 means queued work can run now; Long.MAX_VALUE means nothing is queued.
        return if (arrayDeque != null && !arrayDeque.isEmpty()) 0L else Long.MAX_VALUE
    }

    fun updateCount(paramBoolean: Boolean) {
        activeCount += weightOf(paramBoolean)
        // A false registration marks shutdown, which release runs once the count falls to zero or
        // below.
        if (!paramBoolean) shutdownRequested = true
    }

    /**
     * True once at least one true-flag registration is counted, i.e. activeCount ≥ 2^32.
     */
    fun isIdle(): Boolean {
        return activeCount >= weightOf(true)
    }

    val isQueueEmpty: Boolean
        get() {
            val arrayDeque = queue
            return arrayDeque?.isEmpty() ?: true
        }

    open fun nextTime(): Long {
        if (!runNext()) return Long.MAX_VALUE
        return 0L
    }

    fun runNext(): Boolean {
        val arrayDeque = queue ?: return false
        // An empty queue yields null, so nothing runs and false is returned.
        val o = arrayDeque.removeFirst() ?: return false
        o.run()
        return true
    }

    open fun shutdown() {}
    fun release(paramBoolean: Boolean) {
        activeCount -= weightOf(paramBoolean)
        if (activeCount > 0L) return
        if (shutdownRequested) shutdown()
    }

    /**
     * True weighs 2^32 and false weighs 1, so one Long holds both counts: two true and three false
     * give 8589934595.
     */
    private fun weightOf(paramBoolean: Boolean): Long {
        if (paramBoolean) return 4294967296L
        return 1L
    }

    companion object {
        const val NONE = 0
    }
}
