package unnamed

/**
 * [CountedAction] that always reports [value]; [execute] does nothing.
 */
internal class FixedValueHolder(
	private val value: Int
) : CountedAction {
	override fun execute() {
	}

	override fun getCount(): Int {
		return value
	}
}
