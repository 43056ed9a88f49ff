package unnamed

import kotlinx.coroutines.Job

/**
 * Handle through which a child is linked to its parent job.
 */
public interface ChildCancellationHandle : Disposable2 {

    /**
     * Parent job of this child.
     */
    public val parent: Job

    /**
     * Notifies about the cancellation of the child with [cause].
     */
    public fun childCancelled(cause: Throwable): Boolean
}
