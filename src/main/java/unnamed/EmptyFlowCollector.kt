package unnamed

/**
 * Collecting into this runs the upstream flow but keeps none of its values.
 */
class EmptyFlowCollector<T> : FlowCollector<T> {
    
    override suspend fun emit(value: T) {
        // Values are discarded.
    }
}
