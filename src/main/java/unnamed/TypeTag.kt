package unnamed

/**
 * Has no members, so the type parameter T serves only as a marker.
 */
class TypeTag<T> : TypeMarker
