package unnamed

// A send channel that also exposes the channel it works on.
interface ChannelWrapper<E> : SendChannel2<E>, ContextProvider {
    /**
     * The wrapper is itself a SendChannel2 of the same element type.
     */
    val channel: SendChannel2<E>
}
