package unnamed

import kotlinx.coroutines.channels.ClosedReceiveChannelException
import kotlinx.coroutines.channels.ClosedSendChannelException
import kotlinx.coroutines.internal.LockFreeLinkedListNode

/**
 * Marks a closed channel. Offer and poll return this node, so callers detect closure by its type.
 * The resume calls always report RESUME_TOKEN and do nothing further.
 */
class ClosedChannel<E>(
    @JvmField
    val cause: Throwable?
) : AbstractChannelNode(), ChannelNode<E> {

    /**
     * Without a cause, a new ClosedSendChannelException is built on every read.
     */
    val sendException: Throwable
        get() = cause ?: ClosedSendChannelException("Channel was closed")

    val receiveException: Throwable
        get() = cause ?: ClosedReceiveChannelException("Channel was closed")

    override val offerResult: Any
        get() = this


    override val pollResult: Any
        get() = this


    override fun tryResumeSend(value: E, idempotent: LockFreeLinkedListNode.PrepareOp?): TokenSymbol {
        idempotent?.finishPrepare()
        return ObjectUtils.RESUME_TOKEN
    }

    override fun completeResumeSend() {

    }

    override fun tryResumeReceive(idempotent: LockFreeLinkedListNode.PrepareOp?): TokenSymbol {
        // Completes the pending lock-free prepare step before reporting success.
        idempotent?.finishPrepare()
        return ObjectUtils.RESUME_TOKEN
    }

    override fun completeResumeReceive(v: E) {

    }

    override fun resumeReceive(closed: ClosedChannel<*>) {

    }

    override fun toString() = "Closed@${CoroutineUtils.hexIdentityHash(this)}[$cause]"

}
