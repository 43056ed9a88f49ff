package unnamed

class CancelContinuationHandler(
    val continuation: kotlinx.coroutines.f<*>
) : CancelHandler() {
    override fun onCancel(cause: Throwable?) { continuation.x(continuation.o(job)) }
    /**
     * Delegates to onCancel and always returns UnitValue2.INSTANCE, so the handler can be passed
     * as a function value.
     */
    override operator fun invoke(cause: Throwable?): UnitValue2 {
        onCancel(cause)
        return UnitValue2.INSTANCE
    }
}
