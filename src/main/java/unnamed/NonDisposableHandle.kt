package unnamed

import kotlinx.coroutines.Job

object NonDisposableHandle : Disposable2, ChildJob {
    override val parent: Job? get() = null
    /**
     * Does nothing, so repeated calls have no effect.
     */
    override fun dispose() {}
    override fun childCancelled(cause: Throwable): Boolean = false
    override fun toString(): String = "NonDisposableHandle"
}
