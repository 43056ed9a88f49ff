package unnamed

public class KotlinVersion(
    private val major: Int,
    private val minor: Int,
    private val patch: Int,
) : Comparable<KotlinVersion> {

    private val packed: Int

    init {
        // Each part must fit in 8 bits, or it would spill into the next part when packed.
        if (major !in 0..255 ||
            minor !in 0..255 ||
            patch !in 0..255
        ) {
            throw IllegalArgumentException("Version components are out of range: $major.$minor.$patch")
        }
        // Packing keeps version order: 1.7.21 becomes 0x010715 = 67349.
        packed = (major shl 16) + (minor shl 8) + patch
    }

    /**
     * Packed values stay below 2^24, so the subtraction cannot overflow.
     */
    override fun compareTo(other: KotlinVersion): Int = this.packed - other.packed

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        val that = other as? KotlinVersion ?: return false
        return this.packed == that.packed
    }

    override fun hashCode(): Int = packed

    override fun toString(): String = "$major.$minor.$patch"

    public companion object {

        @JvmField
        public val CURRENT: KotlinVersion = KotlinVersion(1, 7, 21)
    }
}
