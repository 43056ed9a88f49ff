package unnamed

import kotlin.coroutines.CoroutineContext

/**
 * This scope only exposes the given context and creates no job itself.
 */
class ContextBackedScope(private val context: CoroutineContext) : CoroutineScopeContract {
    override fun toString(): String = "CoroutineScope(coroutineContext=${context})"

    override val coroutineContext: CoroutineContext
        get() = context
}
