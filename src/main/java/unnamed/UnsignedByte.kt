package unnamed

/**
 * An unsigned 8-bit integer.
 */
class UnsignedByte private constructor(private val value: Byte) : Comparable<UnsignedByte> {
    companion object {
        /**
         * Wraps `value` as an unsigned 8-bit integer. The range of values for an
         * unsigned 8-bit integer is `[0, 255]`.
         */
        @JvmStatic
        fun of(value: Byte): UnsignedByte {
            return UnsignedByte(value)
        }
    }

    /**
     * Compares the unsigned values, so byte 0x80 (128) sorts above 0x7F (127).
     */
    override fun compareTo(other: UnsignedByte): Int {
        return toInt().compareTo(other.toInt())
    }

    override fun equals(o: Any?): Boolean {
        return o is UnsignedByte && value == o.value
    }

    override fun toString(): String {
        return toInt().toString()
    }

    override fun hashCode(): Int {
        // Equal instances hold the same byte, so this hash agrees with equals.
        return value.toInt()
    }

    private fun toInt(): Int {
        // The mask removes sign extension: byte -1 becomes 255 and -128 becomes 128.
        return value.toInt() and 0xff
    }
}
