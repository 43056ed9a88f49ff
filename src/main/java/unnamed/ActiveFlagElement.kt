package unnamed

import kotlin.coroutines.CoroutineContext

/**
 * Holds a mutable flag, found in a coroutine context through Key.
 */
class ActiveFlagElement : KeyedContextElement(Key) {
    /**
     * Whether this element is active, false by default.
     */
    @JvmField
    var active = false

    /**
     * Key for [ActiveFlagElement] instance in the coroutine context.
     */
    companion object Key : CoroutineContext.Key<ActiveFlagElement>
}
