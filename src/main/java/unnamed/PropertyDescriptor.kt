package unnamed

/**
 * Extends KCallable with flags that mark a property as const or lateinit.
 */
interface PropertyDescriptor<V> : kotlin.reflect.KCallable<V> {
	val isConst: Boolean
	val isLateinit: Boolean
	interface PropertyMetadataBase<V> : FunctionMetadata<V>
}
