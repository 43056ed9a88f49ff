package unnamed

import java.util.concurrent.atomic.AtomicLongFieldUpdater

class SequenceNumberGenerator {
    @Volatile
    private var number = 1L
    
    /**
     * Atomic across threads; the field starts at 1, so the first result is 2.
     */
    fun nextNumber(): Long = NUMBER_UPDATER.incrementAndGet(this)
    
    companion object {
        private val NUMBER_UPDATER = AtomicLongFieldUpdater.newUpdater(
            SequenceNumberGenerator::class.java,
            "number"
        )
    }
}
