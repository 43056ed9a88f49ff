package unnamed

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.CoroutineContext.Element
import kotlin.coroutines.CoroutineContext.Key

/**
 * A context holding only this element; get and minusKey keep the Element defaults, which match by
 * key.
 */
abstract class AbstractContextElement(override val key: Key<*>) : Element {
    override fun <R> fold(initial: R, operation: (R, Element) -> R): R =
        operation(initial, this)

    override operator fun <E : Element> get(key: Key<E>): E? =
        super.get(key)

    override fun minusKey(key: Key<*>): CoroutineContext =
        super.minusKey(key)
}
