package unnamed

import kotlin.coroutines.CoroutineContext

/**
 * Context element that saves a state from a coroutine context and can restore it later.
 */
interface ContextStateElement<S : Any?> : CoroutineContext.Element {
    /**
     * Returns the state that restoreState later receives for the same context.
     */
    fun saveState(context: CoroutineContext): S
    fun restoreState(context: CoroutineContext, state: S)
}
