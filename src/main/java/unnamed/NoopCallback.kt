package unnamed

/** Empty implementation of [FlowCollectable]. */
class NoopCallback : FlowCollectable<Any?>
