package unnamed

/**
 * Adds only a type parameter to Placeholder and has no members of its own.
 */
class TypedPlaceholder<T> : Placeholder
