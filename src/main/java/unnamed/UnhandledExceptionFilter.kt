package unnamed

import kotlinx.coroutines.Job

/**
 * A child's failure leaves this job and its other children running.
 */
@Suppress("FunctionName")
private class UnhandledExceptionFilter(
    parent: Job
) : JobImpl(parent) {

    override fun childCancelled(exception: Throwable): Boolean {
        // A failing child does not cancel this job.
        return false
    }
}
