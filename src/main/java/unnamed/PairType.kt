package unnamed

/**
 * Marker with two type parameters and no members.
 */
interface PairType<T1, T2>
