package unnamed

/**
 * Base that passes delayed tasks on to another scheduler and exposes its own thread.
 */
abstract class DelayedTaskBase : TimeoutScheduler() {
    /**
     * Passes the delay and continuation unchanged to another scheduler. Subclasses may override
     * this.
     */
    protected open fun scheduleResumeAfterDelay(timeMillis: Long, continuation: kotlinx.coroutines.r.c) {
        kotlinx.coroutines.l.i.P0(timeMillis, continuation)
    }

    /**
     * Subclasses supply this thread; the base never sets it.
     */
    protected abstract val delayThread: Thread
}
