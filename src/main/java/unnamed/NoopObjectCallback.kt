package unnamed

/**
 * Adds no members, so every FlowCollectable member keeps its interface default.
 */
class NoopObjectCallback : FlowCollectable<Any>
