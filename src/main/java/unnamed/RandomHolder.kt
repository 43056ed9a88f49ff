package unnamed

import java.util.Random

internal class RandomHolder : JavaRandomAdapter() {
    private val implStorage: ThreadLocal<Random> = RandomThreadLocal()


    /**
     * Each thread reads its own Random, so no instance is shared between threads.
     */
    override fun getImpl(): Random {
        return implStorage.get()
    }

}
