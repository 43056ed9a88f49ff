package unnamed

/**
 * Declares no members of its own and only combines the two supertypes.
 */
interface Flowable<out T> : DeclarationContainer, Annotated
