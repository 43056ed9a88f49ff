package unnamed

/**
 * Adds a setter; V is invariant because values are both read and written.
 */
interface WritableProperty<in T, V> : ReadOnlyProperty<T, V> {

    operator fun setValue(thisRef: T, property: PropertyDescriptor<*>, value: V)

    override operator fun getValue(thisRef: T, property: PropertyDescriptor<*>): V
}
