package unnamed

/**
 * Both cancellation and completion dispose the handle, whatever the cause.
 */
private class DisposeOnCancelHandler(
    private val handle: SelectDisposable
) : BaseNodeState() {
    override fun onCancellation(cause: Throwable?) { handle.dispose() }
    override fun invoke(cause: Throwable?) { handle.dispose() }
    override fun toString(): String = "DisposeOnCancel[$handle]"
}
