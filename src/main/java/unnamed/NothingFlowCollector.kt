package unnamed

internal class NothingFlowCollector<T>() : FlowCollector<T> {
    /**
     * Any emission is an error: this collector always throws instead of accepting a value.
     */
    override suspend fun emit(value: T) {
        throw NullPointerException()
    }
}
