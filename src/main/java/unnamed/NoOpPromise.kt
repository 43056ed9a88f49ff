package unnamed

/**
 * Declares no members of its own; all behaviour comes from FlowCollectable.
 */
class NoOpPromise : FlowCollectable<Any?>
