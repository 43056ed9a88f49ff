package unnamed

/**
 * Emits its single stored value to each collector, then completes.
 */
internal class SingleValueFlow<T>(private val value: T) : FlowCollectable<T> {
    override suspend fun collect(collector: FlowCollector<T>) = collector.emit(value)
}
