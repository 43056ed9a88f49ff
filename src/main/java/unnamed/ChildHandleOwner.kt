package unnamed

import kotlinx.coroutines.Job

interface ChildHandleOwner: Job {
    /**
     * Called by ChildJobHandle.invoke when its handler fires.
     */
    public fun cancelChildJob(child: CancellableJob)
}
