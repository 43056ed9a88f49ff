package unnamed

/**
 * Collector that discards every emitted value.
 */
class NoOpObserver : FlowCollectable<Any?> {
    /**
     * Never suspends and stores nothing, so every value is dropped at once.
     */
    override suspend fun emit(value: Any?) {}
}
