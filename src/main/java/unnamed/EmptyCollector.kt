package unnamed

/**
 * Discards every emitted value; collecting into it only runs the flow.
 */
object EmptyCollector : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {}
}
