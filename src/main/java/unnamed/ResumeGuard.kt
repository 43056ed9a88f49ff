package unnamed

import java.util.concurrent.CancellationException
import java.util.concurrent.atomic.AtomicIntegerFieldUpdater

/**
 * A null cause is replaced by a CancellationException that names the continuation.
 */
class ResumeGuard(
    continuation: ContinuationCallback<*>,
    cause: Throwable?,
    handled: Boolean
) : CompletedWithCause(
    cause ?: CancellationException("Continuation $continuation was cancelled normally"),
    handled) {
    @Volatile private var _resumed = 0
    /**
     * Only the first call returns true. The flag moves from 0 to 1 once and never goes back.
     */
    fun tryResume() = RESUMED_UPDATER.compareAndSet(this, 0, 1)

    companion object {
        private val RESUMED_UPDATER = AtomicIntegerFieldUpdater.newUpdater(ResumeGuard::class.java, "_resumed")
    }
}
