package unnamed

/**
 * Declares nothing beyond BaseMarker and only gives it a separate type.
 */
interface Marker : BaseMarker
