package unnamed

/**
 * Declares no members of its own beyond what CallerFrame requires.
 */
class NoopHandler: CallerFrame
