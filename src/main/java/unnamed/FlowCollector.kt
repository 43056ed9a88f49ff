package unnamed

/**
 * Receives the values emitted by a [FlowCollectable].
 */
interface FlowCollector<in T> {
    /**
     * Receives one value for collectable.
     */
    suspend fun emit(value: T)
}
