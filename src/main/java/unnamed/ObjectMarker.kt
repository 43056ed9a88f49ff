package unnamed

/**
 * Declares no members of its own. The Marker type argument is fixed to Any.
 */
internal class ObjectMarker : Marker<Any>
