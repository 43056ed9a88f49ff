package unnamed

import kotlinx.coroutines.internal.LockFreeLinkedListNode

/**
 * The instance of a `select` statement that its clauses register with and complete.
 */
interface SelectInstance<in R> {
    /**
     * Returns `true` when this select instance is already selected.
     */
    fun isSelected(): Boolean

    fun performAtomicIfNotSelected(idempotent: LockFreeLinkedListNode.c): Any?

    /**
     * Attempts to select this instance; returns `true` on success.
     */
    fun trySelect(): Boolean

    fun performAtomicTrySelect(index: AlternativeClauseEvent<*>): Any?

    /**
     * Continuation that receives the result of this select.
     */
    val clauseContProvider: ContinuationCallback<R>

    fun disposeOnSelect(handle: Disposable2)

    fun handleBuilderException(e: Throwable)
}
