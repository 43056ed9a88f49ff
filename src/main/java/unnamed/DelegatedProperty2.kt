package unnamed

/**
 * Describes and instance of a delegated property.
 *
 * @param T the type declaring the delegated property.
 * @param V the type of the value of the delegated property.
 */
interface DelegatedProperty2<T : Any, out V : Any?> : PropertyDescriptor<V>, UnaryFunction<T, V> {
    /**
     * Getter is itself a UnaryFunction<T, V>, so it can be invoked with the receiver the same way
     * the property can.
     */
    val getter: Getter<T, V>

    /**
     * Used to get a delegate instance of the property for [thisRef].
     */
    fun getDelegate(thisRef: T): Any?

    /**
     * Used to call the getter for the property.
     *
     * @param T the type declaring the delegated property.
     * @param V the type of the value of the delegated property.
     */
    interface Getter<T : Any, out V : Any?> : PropertyDescriptor.PropertyMetadataBase<V>,
        UnaryFunction<T, V>  {

    }

}
