package unnamed

/**
 * collect returns at once without emitting, so collectors receive no values.
 */
internal class LongFlow : FlowCollectable<Long> {
    override suspend fun collect(wrapper: FlowCollector<Long>) {
    }
}
