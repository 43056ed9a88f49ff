package unnamed

/**
 * Declares no members, so all behaviour comes from FlowCollectable.
 */
class NoOpCallback2 : FlowCollectable<Any>
