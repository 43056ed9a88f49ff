package unnamed

/**
 * A typed callback over Any that adds no members.
 */
class EmptyObjectCallback : TypedCallback<Any>
