package unnamed

/**
 * A value that may not be initialized yet.
 */
interface LazyValue<out T> {
	/**
	 * Implementations decide when value is produced, and isInitialized reports whether that has
	 * happened.
	 */
	val value: T
	val isInitialized: Boolean
}
