package unnamed;

/**
 * Marker with no members; its type argument must be a CountProvider.
 */
public interface BoundedMarker<T extends CountProvider> {
}
