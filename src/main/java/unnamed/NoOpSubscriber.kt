package unnamed

/**
 * Declares no members, so all behaviour comes from ValueCollector.
 */
class NoOpSubscriber<T> : ValueCollector
