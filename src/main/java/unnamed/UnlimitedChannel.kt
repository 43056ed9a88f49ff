package unnamed

import kotlinx.coroutines.channels.AbstractChannel

/**
 * All four AbstractChannel flag overrides always return true. They are final, so subclasses can't
 * change them.
 */
open class UnlimitedChannel<E>(
    onUndelivered: UnaryFunction<in E, Unit>?
   ) : AbstractChannel<E>(onUndelivered) {
    protected final override fun y(): Boolean = true
    protected final override fun l(): Boolean = true
    protected final override fun o(): Boolean = true
    protected final override fun A(): Boolean = true
}
