package unnamed

public class IntRange(start: Int, endInclusive: Int) : IntProgression(start, endInclusive, 1), ComparableRange<Int> {
    override val start: Int get() = this.first
    override val endInclusive: Int get() = this.last

    override fun contains(value: Int): Boolean = first <= value && value <= last

    override fun isEmpty(): Boolean = first > last

    /**
     * All empty ranges are equal whatever their bounds, so 5..1 equals 1..0.
     */
    override fun equals(other: Any?): Boolean =
        other is IntRange && (isEmpty() && other.isEmpty() ||
                first == other.first && last == other.last)

    /**
     * Every empty range hashes to -1, which keeps this consistent with equals.
     */
    override fun hashCode(): Int = if (isEmpty()) -1 else first * 31 + last

    override fun toString(): String = "$first..$last"

    companion object {
        /**
         * 1..0 is empty because first exceeds last.
         */
        private val EMPTY: IntRange = IntRange(1, 0)
        public val empty: IntRange get() = EMPTY
    }
}
