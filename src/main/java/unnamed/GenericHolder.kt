package unnamed

/**
 * Carries type T and implements Marker; declares no members.
 */
class GenericHolder<T> : Marker {
}
