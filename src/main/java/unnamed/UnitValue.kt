package unnamed

/**
 * Declares no state or members of its own.
 */
class UnitValue : FlowCollectable<Any>
