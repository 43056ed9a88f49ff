package unnamed

/**
 * Property whose setter takes a receiver of type T and a V.
 */
interface Property<in T, V:Any?> : DelegatedProperty2<T, V>, PropertyDescriptor<V> {

    val setter: PropertySetter<T, V>

    interface PropertySetter<in T, V:Any?>  : ResultCallback2<V>, BiFunction2<T, V, UnitValue2>
}
