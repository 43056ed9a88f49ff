package unnamed

/**
 * Contravariant in the owner type and covariant in the value type, so one delegate can serve
 * subtypes.
 */
interface ReadOnlyProperty<in T, out V> {

    operator fun getValue(thisRef: T, property: PropertyDescriptor<*>): V
}
