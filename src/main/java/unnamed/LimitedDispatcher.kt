package unnamed

import kotlinx.coroutines.CoroutineDispatcher
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

/**
 * Runs at most parallelism workers on the wrapped dispatcher at once. Each worker drains the
 * shared queue.
 */
internal class LimitedDispatcher(
    private val dispatcher: CoroutineDispatcher,
    private val parallelism: Int
) : CoroutineDispatcher(), Runnable, DelayScheduler {
    @Volatile
    private var runningWorkers = 0


    /**
     * Delays go to the wrapped dispatcher when it supports them, otherwise to the main dispatcher.
     */
    private val fallbackDispatcher: DelayScheduler = dispatcher as? DelayScheduler ?: MainDispatcherHolder2.getMainDispatcher()


    private val queue = LockFreeQueue<Runnable>(false)


    private val lock = Any()

    private fun tryAcquireWorker(): Boolean {
        synchronized(lock) {
            if (runningWorkers >= parallelism) return false
            runningWorkers++
            return true
        }
    }

    override fun i0(context: CoroutineContext, block: Runnable) {
        queue.add(block)
        // This unlocked read is only a fast path. tryAcquireWorker checks again under the lock.
        if (runningWorkers >= parallelism) return

        if (tryAcquireWorker()) {
            // This object is passed as the Runnable, so the wrapped dispatcher runs run(), which
            // drains the queue.
            dispatcher.i0(this, this)
        }
    }

    override fun l(context: CoroutineContext, block: Runnable) {
        queue.add(block)
        if (runningWorkers >= parallelism) return

        if (tryAcquireWorker()) {
            dispatcher.l(this, this)
        }
    }

    override fun run() {
        var fairnessCounter = 0
        while (true) {
            var runnable = queue.removeFirstOrNull()
            if (runnable != null) {
                try {
                    runnable.run()
                } catch (e: Throwable) {
                    CoroutineExceptions.handleCoroutineException(EmptyCoroutineContext, e)
                }
                // After 16 tasks, re-dispatch itself so other work gets a turn
                if (++fairnessCounter >= 16 && dispatcher.isDispatchNeeded(this)) {
                    // The worker slot stays counted, and the rescheduled run() carries on with the
                    // same slot.
                    dispatcher.l(this, this)
                    return
                }
                continue
            }
            // The slot is released and the queue is checked again under the lock. A task added
            // after the empty poll either gets a new worker or is taken by this one.
            synchronized(lock) {
                --runningWorkers
                if (queue.size == 0) return
                ++runningWorkers
                fairnessCounter = 0
            }
        }
    }

    override fun scheduleResumeAfterDelay(timeMillis: Long, continuation: CancellableContinuation<UnitValue2>) {
        fallbackDispatcher.scheduleResumeAfterDelay(timeMillis, continuation)
    }

    override fun runAfterDelay(
        timeMillis: Long,
        block: Runnable,
        context: CoroutineContext
    ): Disposable2 = fallbackDispatcher.runAfterDelay(timeMillis, block, context)
}
