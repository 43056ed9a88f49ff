package unnamed

import kotlin.random.Random

/**
 * Backs kotlin.random.Random with a java.util.Random. Every call asks getImpl again, so the
 * instance is never cached here.
 */
abstract class JavaRandomAdapter : Random() {
    abstract fun getImpl(): java.util.Random

    // Upper bitCount bits of a random int, or 0 when bitCount is 0.
    override fun nextBits(bitCount: Int): Int =
        (-bitCount shr 31) and (getImpl().nextInt() ushr (32 - bitCount))

    override fun nextBoolean(): Boolean = getImpl().nextBoolean()

    override fun nextBytes(array: ByteArray): ByteArray = array.apply { getImpl().nextBytes(this) }

    override fun nextDouble(): Double = getImpl().nextDouble()

    override fun nextFloat(): Float = getImpl().nextFloat()

    override fun nextInt(): Int = getImpl().nextInt()

    /**
     * Throws IllegalArgumentException when until is zero or negative, as java.util.Random does.
     */
    override fun nextInt(until: Int): Int = getImpl().nextInt(until)

    override fun nextLong(): Long = getImpl().nextLong()
}
