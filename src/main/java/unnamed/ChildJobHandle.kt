package unnamed

import kotlinx.coroutines.Job

class ChildJobHandle(val owner: ChildHandleOwner) : CancelHandler(), ChildJob {

    /**
     * Hands cancellation back to the owner whenever this handler fires.
     */
    override fun invoke(cause: Throwable?) {
        owner.cancelChildJob(job)
    }

    override fun childCancelled(cause: Throwable): Boolean =
        job.handleChildCancelled(cause)

    override val parent: Job? get() = job
}
