package unnamed

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

object EmptyCoroutineContextProvider : ContextProvider {
    /**
     * Always the same empty context: no dispatcher and no job, so adding it to another context
     * changes nothing.
     */
    override val coroutineContext: CoroutineContext
        get() = EmptyCoroutineContext
}
