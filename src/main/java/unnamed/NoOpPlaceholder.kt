package unnamed

/**
 * Adds no members of its own and relies entirely on what FlowCollectable already provides.
 */
class NoOpPlaceholder : FlowCollectable<Any> {
}
