package unnamed

/**
 * FlowCollectable of Any? that adds no members or behavior of its own.
 */
class EmptyContinuation : FlowCollectable<Any?>
