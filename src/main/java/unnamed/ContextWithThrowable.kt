package unnamed

import kotlin.coroutines.CoroutineContext

// Carries a throwable and delegates everything else to the wrapped context.
class ContextWithThrowable(val throwable: Throwable, private val context: CoroutineContext) : CoroutineContext {
    override fun <R> fold(initial: R, operation: (R, CoroutineContext.Element) -> R) = context.fold(initial, operation)
    override fun <E : CoroutineContext.Element> get(key: CoroutineContext.Key<E>) = context[key]
    /**
     * The result is built from the wrapped context alone and no longer carries the throwable. The
     * same goes for minusKey.
     */
    override fun plus(context: CoroutineContext) = this.context.plus(context)
    override fun minusKey(key: CoroutineContext.Key<*>) = context.minusKey(key)
}
