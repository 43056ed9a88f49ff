package unnamed

/**
 * Declares no members of its own. All behavior comes from FlowCollectable.
 */
class EmptyObserver2 : FlowCollectable<Any>
