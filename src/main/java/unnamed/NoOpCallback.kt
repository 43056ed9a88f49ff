package unnamed

/**
 * Empty implementation of [FlowCollectable].
 */
class NoOpCallback : FlowCollectable<Any?> {

}
