package unnamed

/**
 * Both callbacks dispose the same handle, on cancellation and on completion.
 */
class DisposeOnCancel(private val disposable: Disposable2) : JobNode() {
	override fun invokeCancel(cause: Throwable?) {
		disposable.dispose()
	}

	override fun invoke(cause: Throwable?) {
		disposable.dispose()
	}
}
