package unnamed

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater

open class CompletedWithCause(
    @JvmField val cause: Throwable,
    handled: Boolean = false
) {

    // 1 once handled, 0 otherwise; updated through the field updater below
    @Volatile
    private var _handled: Int = if (handled) 1 else 0
    val isHandled: Boolean get() = _handled != 0

    /**
     * Only the first caller to move the flag from 0 to 1 gets true. Any later call gets false, as
     * does any call on an instance created as handled.
     */
    fun makeHandled(): Boolean = handledUpdater.compareAndSet(this, 0, 1)
    override fun toString(): String = "${javaClass.simpleName}[$cause]"

    companion object {
        /**
         * The updater finds the field by the name "_handled", so renaming the field breaks class
         * initialisation.
         */
        private val handledUpdater = AtomicIntegerFieldUpdater.newUpdater(CompletedWithCause::class.java, "_handled")
    }

}
