package unnamed

public class UnsignedShort private constructor(private val value: Short) : Comparable<UnsignedShort> {
    /**
     * Masking to 0..65535 makes of(-1) compare as 65535, which is above of(1).
     */
    override operator fun compareTo(other: UnsignedShort): Int =
        (this.value.toInt() and 0xFFFF).compareTo(other.value.toInt() and 0xFFFF)

    /**
     * Equality and hashCode both use the raw bits, so the two stay consistent.
     */
    override fun equals(other: Any?): Boolean = this.value == ((other as? UnsignedShort)?.value ?: return false)

    override fun hashCode(): Int = value.hashCode()

    /**
     * Prints the unsigned value, so of(-1) prints "65535".
     */
    override fun toString(): String = (value.toInt() and 0xFFFF).toString()

    companion object {
        @JvmStatic
        public fun of(value : Short) : UnsignedShort {
            return UnsignedShort(value)
        }
    }
}
