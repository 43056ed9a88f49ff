package unnamed

import kotlinx.coroutines.scheduling.CoroutineScheduler

// Dispatcher that wrappers CoroutineScheduler
open class SchedulerDispatcher(private val corePoolSize: Int,private val maxPoolSize: Int,private val idleKeepAliveNanos: Long,private val schedulerName: String) : kotlinx.coroutines.s() {
    /**
     * Each dispatcher owns its own scheduler, built from the constructor's pool sizes, keep-alive
     * and name.
     */
    private var scheduler = CoroutineScheduler(corePoolSize, maxPoolSize, idleKeepAliveNanos, schedulerName)


    /**
     * The two overrides differ only in the boolean and the int passed to the scheduler.
     */
    override fun i0(context: kotlin.coroutines.b, block: Runnable) {
        CoroutineScheduler.d(scheduler, block, null, true, 2)
    }

    override fun l(context: kotlin.coroutines.b, block: Runnable) {
        CoroutineScheduler.d(scheduler, block, null, false, 6)
    }

    /**
     * Passes the task context and blocking flag straight to the scheduler.
     */
    fun dispatchTask(block: Runnable, taskContext: CountedAction, taskIsBlocking: Boolean) {
        scheduler.c(block, taskContext, taskIsBlocking)
    }
}
