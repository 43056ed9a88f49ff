package unnamed

/**
 * Any emit throws NullPointerException, so a flow collected with this must emit nothing.
 */
internal class UnimplementedFlowCollector : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        throw NullPointerException()
    }
}
