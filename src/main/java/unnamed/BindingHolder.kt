package unnamed

/**
 * Marker for view holders that carry a view binding. Callers use no members of it.
 */
interface BindingHolder
