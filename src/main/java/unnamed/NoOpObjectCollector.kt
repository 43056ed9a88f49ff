package unnamed

/**
 * Collects nothing: collect returns at once and never emits to the collector.
 */
class NoOpObjectCollector : FlowCollectable<Any> {
    override suspend fun collect(collector: FlowCollector<Any>) = Unit
}
