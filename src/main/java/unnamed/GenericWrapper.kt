package unnamed

/**
 * Declares no members of its own beyond SelectionBuilder's.
 */
class GenericWrapper<R> : SelectionBuilder<R>
