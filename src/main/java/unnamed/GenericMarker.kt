package unnamed

/**
 * Declares no members of its own. The Marker type argument is left to the caller.
 */
internal class GenericMarker<T> : Marker<T>
