package unnamed

import kotlinx.coroutines.internal.LockFreeLinkedListNode

/**
 * Represents sender for a specific element.
 */
internal open class SendElement<E>(
  override val element: E,
  @JvmField val continuation: CancellableContinuation<Unit>
) : AbstractChannelNode<E>() {

  override fun resumeSendClosed(closed: ClosedChannel<*>) {
    // A closed channel fails the waiting sender with the channel's send exception.
    continuation.resumeWith(Result.failure(closed.sendException))
  }

  override fun tryResumeSend(op: LockFreeLinkedListNode.c?): ResumeToken? {
    // A null token means the continuation was not resumed, so no match is reported.
    if (continuation.tryResume(Unit, op?.c) == null) {
      return null
    }
    if (op != null) {
      op.c.e(op)
    }
    return ResultFailure.RESUME_TOKEN
  }

  /**
   * Finishes the resume prepared by tryResumeSend; only valid after it returned a token.
   */
  override fun completeResumeSend() {
    continuation.completeResume(ResultFailure.RESUME_TOKEN)
  }

  override fun toString(): String = "${javaClass.simpleName}@${CoroutineUtils.hexIdentityHash(this)}($element)"
}
