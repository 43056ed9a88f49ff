package unnamed

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineDispatcher

/**
 * Hands every block to the default scheduler as a blocking task.
 */
internal object Dispatcher : CoroutineDispatcher() {
    /**
     * Every block runs in the blocking task context, whatever coroutine context is passed.
     */
    override fun dispatch(context: CoroutineContext, block: Runnable) {
        DefaultScheduler.dispatchWithContext(block, EmptyContext.blockingContext, false)
    }

    /**
     * Same as dispatch, except the final flag marks the task as a yield.
     */
    override fun dispatchYield(context: CoroutineContext, block: Runnable) {
        DefaultScheduler.dispatchWithContext(block, EmptyContext.blockingContext, true)
    }
}
