package unnamed

import kotlin.coroutines.CoroutineContext

/**
 * Interface representing continuation after a suspension point that returns value of type `T`.
 */
public interface ContinuationCallback<in T> {
    /**
     * Context of the stored continuation.
     */
    public val context: CoroutineContext

    /**
     * Resumes the continuation with the given result.
     */
    public fun resumeWith(result: Result<T>)
}
