package unnamed

/**
 * Being sealed, all subclasses must live in this package and module.
 */
sealed class DelayedDispatcher : CoroutineDispatcher(), DelaySupport
