package unnamed

/**
 * Supplies the current time in milliseconds; implementations choose the clock.
 */
interface TimeSource {
    fun getTimeMillis(): Long
}
