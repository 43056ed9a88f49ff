/*
 * Wraps a continuation so that resuming it hands the resume to the dispatcher as a Runnable,
 * leaving the dispatcher to choose where it runs; the context is taken from the wrapped
 * continuation.
 */
package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineDispatcher

/** Continuation whose resumption runs through a coroutine dispatcher. */
class DispatchingContinuation<in T>(
    @JvmField val dispatcher: CoroutineDispatcher,
    @JvmField val continuation: Continuation<T>
) : Continuation<T> {
    override val context: CoroutineContext
        get() = continuation.context

    override fun resumeWith(result: Result<T>) {
        dispatcher.dispatch(context, Runnable { continuation.resumeWith(result) })
    }

    override fun toString(): String =
        "DispatchedContinuation[$dispatcher, ${CoroutineUtils.toDebugString(continuation)}]"
}
