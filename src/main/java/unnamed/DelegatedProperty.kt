package unnamed

/**
 * Pairs the property description with Supplier, so the property value can also be read through
 * get().
 */
interface DelegatedProperty<Referent> : PropertyDescriptor<Referent>, Supplier<Referent> {
    /** The property delegate instance. */
    val delegate: Any?

    /** A callable object to get this property value. */
    val getter: DelegatedPropertyGetter<Referent>

    /** The getter type of a [DelegatedProperty]. */
    interface DelegatedPropertyGetter<Referent> : PropertyDescriptor.PropertyMetadataBase<Referent>, Supplier<Referent>
}
