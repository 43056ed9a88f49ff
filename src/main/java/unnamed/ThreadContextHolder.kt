package unnamed

/**
 * The value is per thread. Setting it on one thread leaves every other thread unchanged.
 */
public object ThreadContextHolder {
    private val contextHolder: ThreadLocal<TimeoutScheduler?> = ThreadLocal<TimeoutScheduler?>()

    fun getContext(): TimeoutScheduler? {
        return contextHolder.get()
    }

    fun setContext(context: TimeoutScheduler) {
        contextHolder.set(context)
    }

    /**
     * Creates a ThreadElement for the current thread on first use, so later calls on that thread
     * get the same instance.
     */
    fun getOrCreateContext(): TimeoutScheduler {
        var context: TimeoutScheduler? = contextHolder.get()
        if (context == null) {
            context = ThreadElement(Thread.currentThread())
            contextHolder.set(context)
        }
        return context
    }

    public fun clearContext() {
        // After this, the next getOrCreateContext on this thread creates a fresh context.
        contextHolder.set(null)
    }
}
