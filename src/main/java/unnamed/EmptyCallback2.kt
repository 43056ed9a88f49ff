package unnamed

/**
 * Declares no members; everything comes from FlowCollectable.
 */
class EmptyCallback2 : FlowCollectable<Any?>
