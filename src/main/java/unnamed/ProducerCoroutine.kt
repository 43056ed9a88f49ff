package unnamed

import kotlin.coroutines.CoroutineContext

internal class ProducerCoroutine<E>(
    context: CoroutineContext,
    channel: BaseChannel<E>
) : DelegatingChannel<E>(context, channel, true, true), ChannelWrapper<E> {
    /**
     * The failure goes to the coroutine exception handler only when closing the channel with it
     * fails and z is false.
     */
    override fun handleException(e: Throwable, z: Boolean) {
        if (!getDelegate().closeChannel(e) && !z) {
            OverrideLoader.handleCoroutineException(context, e)
        }
    }

    override fun isActive(): Boolean = super.isActive()

    override fun asChannel(): SendChannel2<E> {
        return this
    }

    /**
     * Normal completion closes the channel with no cause.
     */
    override fun onCompleted(x: Any?) {
        getDelegate().closeChannel(null)
    }
}
