package unnamed

import kotlin.coroutines.CoroutineContext

open class CancellableContinuationImpl<in T>(
    context: CoroutineContext,
    uCont: ContinuationCallback<T>
) : kotlinx.coroutines.AbstractCoroutine<T>(context, true, true), CallerFrame {
    protected final override fun m0(): Boolean = true

    @JvmField
    val uCont: ContinuationCallback<T> = uCont

    /**
     * Null unless uCont itself implements CallerFrame.
     */
    final override val callerFrame: CallerFrame? get() = uCont as? CallerFrame
    final override fun getStackTraceElement(): StackTraceElement? = null

    /**
     * M resumes through intercepted() with resumeCancellableWith, while D0 resumes uCont directly.
     */
    protected override fun M(state: Any?) {
        uCont.intercepted().resumeCancellableWith(AnalyticsLogger.toResult(state, uCont))
    }

    protected override fun D0(state: Any?) {
        uCont.resumeWith(AnalyticsLogger.toResult(state, uCont))
    }
}
