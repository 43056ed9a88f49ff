package unnamed

/**
 * Holds a [value] together with its [index].
 */
public data class IndexedValue<out T>(val index: Int, val value: T)
