package unnamed

/**
 * A source of values that are delivered asynchronously to a [FlowCollector].
 */
interface FlowCollectable<out E> {
    /**
     * Triggers asynchronous value emission.
     *
     * @param wrapper the collector that receives the emitted values.
     */
    suspend fun collect(wrapper: FlowCollector<E>)
}
