package unnamed

import kotlinx.coroutines.Job

/**
 * A Job that also produces a value of type T. It declares a suspending await and non-suspending
 * reads of the result or failure.
 */
interface DeferredValue<out T> : Job  {
    public fun getCompleted(): T?
    public fun getException(): Throwable?
    public suspend fun await(): T
}
