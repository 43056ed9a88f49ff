package unnamed

/**
 * Number helpers for display.
 */
object NumberUtils {
    /** Drops the fraction (rounds toward zero). */
    @JvmStatic
    fun floatToInt(value: Float): Int = value.toInt()
}
