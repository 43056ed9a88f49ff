package unnamed

import kotlin.coroutines.CoroutineContext

/**
 * Coroutine context element that carries no name of its own.
 */
class NamedCoroutineContext protected constructor() : AbstractContextElement(null) {

    /**
     * Key under which this element is stored in, and fetched from, a coroutine context.
     */
    companion object Key : CoroutineContext.Key<NamedCoroutineContext>

    /**
     * Any two instances are equal, since there is no name to compare.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is NamedCoroutineContext) return false
        return true
    }

    // There is no name to hash, so all instances share one hash code.
    override fun hashCode(): Int = 0

    override fun toString(): String = "CoroutineName(null)"
}
