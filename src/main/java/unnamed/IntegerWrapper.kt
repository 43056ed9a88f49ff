package unnamed

/**
 * Declares no members; it only binds FlowCollectable to Int.
 */
class IntegerWrapper: FlowCollectable<Int>
