package unnamed

/** Empty implementation of [FlowCollectable]. */
class NoopCallbackImpl : FlowCollectable<Any?>
