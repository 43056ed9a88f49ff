package unnamed

/**
 * A [FlowCollectable] that declares [collect] again.
 */
interface CollectableFlow<out T> : FlowCollectable<T> {
    /**
     * Redeclared abstract here, so every implementation must still supply collect.
     */
    override suspend fun collect(collector: FlowCollector<T>)
}
