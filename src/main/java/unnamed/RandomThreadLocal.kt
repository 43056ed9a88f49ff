package unnamed

import java.util.Random

internal class RandomThreadLocal : ThreadLocal<Random>() {
    /**
     * Runs on a thread's first get, giving that thread a fresh Random.
     */
    override fun initialValue(): Random {
        return Random()
    }
}
