package unnamed

/**
 * Declares no members; it only binds FlowCollectable to Long.
 */
class LongWrapper: FlowCollectable<Long>
