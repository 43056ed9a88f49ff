package unnamed

/**
 * Declares no members, so all behaviour comes from Observer3 defaults.
 */
class EmptyObjectHandler : Observer3<Any>
