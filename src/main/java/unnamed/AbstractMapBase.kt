package unnamed

/**
 * Read-only Map base that also carries the MapMarker type.
 */
abstract class AbstractMapBase<K, V> : Map<K, V>, MapMarker
