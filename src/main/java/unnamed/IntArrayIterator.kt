package unnamed

import java.util.NoSuchElementException

private class IntArrayIterator(
	private val values: IntArray,
) : kotlin.collections.IntIterator() {
	private var index: Int = 0

	override fun hasNext(): Boolean = index < values.size

	override fun nextInt(): Int =
		try {
			values[index++]
		} catch (e: ArrayIndexOutOfBoundsException) {
			// Undoes the increment so a failed call leaves the position unchanged.
			index-=1; throw NoSuchElementException(e.message)
		}
}
