package unnamed

import kotlinx.coroutines.internal.LockFreeLinkedListNode

/**
 * Cancellation handler tied to one list node. Cancelling and normal invocation both call the same
 * node method, so the node is acted on either way.
 */
internal class RemoveOnCancelHandler(private val node: LockFreeLinkedListNode) : AbstractHandlerBase() {

    override fun onCancel(cause: Throwable?) {
        node.H()
    }

    override fun invoke(cause: Throwable?) {
        node.H()
    }

    override fun toString(): String = TextBuilder.newBuilderFrom("RemoveOnCancel[")
        .append(node)
        .append(']')
        .toString()
}
