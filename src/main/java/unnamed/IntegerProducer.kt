package unnamed

/**
 * Has no body, so every member of FlowCollectable it relies on comes from the interface's
 * defaults.
 */
class IntegerProducer : FlowCollectable<Int>
