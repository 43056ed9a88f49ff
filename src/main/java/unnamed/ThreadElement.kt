package unnamed

class ThreadElement(private val thread: Thread) : kotlinx.coroutines.r() {
    /**
     * Returns the thread given at construction, unchanged.
     */
    protected override fun I0(): Thread {
        return thread
    }
}
