package unnamed

/**
 * Declares no members of its own beyond those inherited from Annotated.
 */
interface Marker : Annotated
