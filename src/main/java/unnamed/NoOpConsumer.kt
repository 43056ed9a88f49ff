package unnamed

/**
 * Declares no members and inherits FlowCollectable's behaviour unchanged.
 */
class NoOpConsumer : FlowCollectable<Any>
