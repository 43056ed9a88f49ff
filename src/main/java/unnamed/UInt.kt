package unnamed

public class UInt private constructor(
    private val data: Int
) : Comparable<UInt> {
    /**
     * Flipping the sign bit orders the values as unsigned, so -1 ranks above 1.
     */
    public override operator fun compareTo(other: UInt): Int = data.toInt().xor(Int.MIN_VALUE).compareTo(other.data.toInt().xor(Int.MIN_VALUE))

    override fun equals(other: Any?): Boolean = other is UInt && data == other.data
    override fun hashCode(): Int = data.hashCode()
    /**
     * Masking to the low 32 bits prints -1 as 4294967295.
     */
    override fun toString(): String = data.toLong().and(0xFFFFFFFF).toString()

    companion object {
        public fun fromInt(data: Int): UInt = UInt(data)
    }
}
