package unnamed;

/**
 * Marker with no members; the type parameter is its only content.
 */
public interface TypedMarker2<R> {
}
