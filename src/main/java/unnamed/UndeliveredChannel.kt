package unnamed

import kotlinx.coroutines.channels.AbstractChannel
import kotlinx.coroutines.channels.a
import kotlinx.coroutines.internal.OnUndeliveredElementKt
import kotlinx.coroutines.internal.UndeliveredElementException

/**
 * The four overridden flags are fixed. Offers retry until the element is taken or the channel is
 * found closed.
 */
public open class UndeliveredChannel<E>(onUndeliveredElement: UnaryFunction<@UnsafeVariance E, UnitValue2>?) :
    AbstractChannel<E>(onUndeliveredElement) {
    final override fun A(): Boolean = true
    final override fun l(): Boolean = false
    final override fun o(): Boolean = false
    final override fun y(): Boolean = true

    /**
     * list is either null, a single node or an ArrayList of nodes. Send nodes hand their element
     * to the undelivered-element callback, and other nodes are resumed with the close cause.
     */
    override fun D(list: Any?, closed: ClosedChannel<*>) {
        var undeliveredElementException: UndeliveredElementException? = null
        // the pending nodes are held either as a single node or as a list of nodes
        if (list != null) {
            if (list !is ArrayList<*>) {
                val element = list as AbstractChannelNode
                if (element is a.a_2<*>) {
                    val callback = a_4
                    if (callback != null) {
                        undeliveredElementException = OnUndeliveredElementKt.b(callback, element.d, null)
                    }
                } else {
                    element.resumeWithClosed(closed)
                }
            } else {
                // Walks the nodes from last to first.
                for (i in list.size - 1 downTo 0) {
                    val element = list[i] as AbstractChannelNode
                    if (element is a.a_2<*>) {
                        val callback = a_4
                        undeliveredElementException = if (callback != null) {
                            OnUndeliveredElementKt.b(callback, element.d, undeliveredElementException)
                        } else {
                            null
                        }
                    } else {
                        element.resumeWithClosed(closed)
                    }
                }
            }
        }
        // Callback failures are chained, and the result is thrown only after every node has been
        // handled.
        if (undeliveredElementException != null) throw undeliveredElementException
    }

    /**
     * A failed offer tries s(element). A null result counts as success, a ClosedChannel is
     * returned, and any other result retries the offer.
     */
    override fun q(element: E): Any {
        while (true) {
            when (val result = super.q(element)) {
                ChannelSentinels.offerSuccess -> return ChannelSentinels.offerSuccess
                ChannelSentinels.offerFailed -> {
                    val send = s(element)
                        ?: return ChannelSentinels.offerSuccess
                    if (send is ClosedChannel<*>) return send
                    // otherwise try offering again
                }
                is ClosedChannel<*> -> return result
                else -> error("Invalid offerInternal result $result")
            }
        }
    }
}
