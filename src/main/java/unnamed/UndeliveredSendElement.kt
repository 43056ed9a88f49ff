package unnamed

import kotlinx.coroutines.internal.UndeliveredElementException
import kotlinx.coroutines.internal.b

internal class UndeliveredSendElement<E : Any>(
    element: E,
    continuation: CancellableContinuation<UnitValue2>,
    @JvmField val onUndelivered: UnaryFunction<E, UnitValue2>
) : SendElement<E>(element, continuation) {

    /**
     * A false result from the parent is returned unchanged, and the callback is not run.
     */
    override fun offerElement(): Boolean {
        if (!super.offerElement()) return false
        callOnUndelivered()
        return true
    }

    override fun callOnUndelivered() {
        val context = continuation.context
        val exception: UndeliveredElementException? = b(onUndelivered, element, null)
        // A non-null exception is reported through the continuation's context instead of being
        // thrown to the caller.
        if (exception != null) {
            CoroutineExceptions.handleCoroutineException(context, exception)
        }
    }
}
