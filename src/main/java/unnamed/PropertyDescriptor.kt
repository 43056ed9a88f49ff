package unnamed

/**
 * Extends VariableDescriptor with flags that mark a property as const or lateinit.
 */
interface PropertyDescriptor<V> : VariableDescriptor<V> {
	val isConst: Boolean
	val isLateinit: Boolean
	interface PropertyMetadataBase<V> : FunctionMetadata<V>
}
