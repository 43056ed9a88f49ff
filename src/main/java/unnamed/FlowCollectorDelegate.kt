package unnamed

/**
 * Forwards each emitted value to the delegate's send, suspending while send does.
 */
class FlowCollectorDelegate<T>(private val delegate: SendChannel2<T>) : FlowCollector<T> {

    override suspend fun emit(value: T) = delegate.send(value)
}
