package unnamed

import java.util.concurrent.CancellationException

import kotlinx.coroutines.JobCancellationException
import kotlinx.coroutines.JobSupport

/**
 * Every channel operation is forwarded to delegate; this class only ties cancellation of the job
 * to the channel.
 */
open class DelegatingChannel<E>(
    context: kotlin.coroutines.b,
    protected val delegate: MessageChannel<E>,
    initParent: Boolean,
    initBoth: Boolean
) : kotlinx.coroutines.a<UnitValue2>(context, initParent, initBoth), MessageChannel<E> {
    override suspend fun send(value: E): UnitValue2 = this.delegate.send(value)

    override fun offer(element: E): Any? = this.delegate.offer(element)

    override fun poll(): Any? = this.delegate.poll()

    override suspend fun receive(): E = this.delegate.receive()

    override suspend fun receiveResult(): ReceiveResult<E> = this.delegate.receiveResult()

    override fun iterator(): SuspendIterator<E> = this.delegate.iterator()

    override fun closeWith(cause: Throwable?): Boolean =
        this.delegate.closeWith(cause)

    override fun Q(cause: Throwable) {
        // The cause is converted once and given to the delegate first, then used to cancel this
        // job.
        val exception = JobSupport.A0(this, cause, null, 1, null)
        this.delegate.b(exception)
        O(exception)
    }

    override fun b(cause: CancellationException?) {
        // An already cancelled job returns early, so repeated calls do not cancel the delegate
        // again.
        if (isCancelled) {
            return
        }
        // A null cause is replaced with a JobCancellationException that refers to this job.
        Q((cause as? Throwable) ?: JobCancellationException(JobSupport.J(this), null, this))
    }

    override fun onClose(handler: UnaryFunction<Throwable?, UnitValue2>) {
        this.delegate.onClose(handler)
    }

    override fun receiveClause(): Collectable<E> = this.delegate.receiveClause()

    override fun receiveResultClause(): Collectable<ReceiveResult<E>> = this.delegate.receiveResultClause()

}
