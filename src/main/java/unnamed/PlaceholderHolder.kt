package unnamed

/**
 * Marker type with no state. Its type parameter exists only at compile time.
 */
class PlaceholderHolder<R> : Marker
