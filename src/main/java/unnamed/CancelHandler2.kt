package unnamed

import kotlinx.coroutines.internal.LockFreeLinkedListNode

/**
 * A linked-list node that can also be invoked as a cancellation callback with an optional cause.
 */
internal abstract class CancelHandler2 : LockFreeLinkedListNode(),
  UnaryFunction<Throwable?, Unit> {
  public abstract fun invokeCancel(cause: Throwable?)
}
