package unnamed

import kotlin.coroutines.CoroutineContext

/**
 * A [ContinuationCallback] that delegates all calls to [delegate] and reports
 * the delegate as its caller frame when it is a [CallerFrame].
 */
internal class DelegatingContinuation<T>(
    private val delegate: ContinuationCallback<T>,
    override val context: CoroutineContext
) : ContinuationCallback<T>, CallerFrame {
    override val callerFrame: CallerFrame? get() = delegate as? CallerFrame
    override fun resumeWith(result: Result<T>) = delegate.resumeWith(result)
    /**
     * This wrapper adds no stack element of its own. Frame walks reach the delegate only through
     * callerFrame.
     */
    override fun getStackTraceElement(): StackTraceElement? = null
}
