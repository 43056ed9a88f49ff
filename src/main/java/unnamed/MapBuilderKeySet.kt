@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import kotlin.collections.builders.MapBuilder

/**
 * A live view of backingMap's keys. Removals change the map, and additions are unsupported.
 */
class MapBuilderKeySet<E : Any?>(private val backingMap: MapBuilder<E, *>) : kotlin.collections.c<E>(
) {
    override val size: Int
        get() = backingMap.size

    override operator fun contains(element: E): Boolean {
        return backingMap.containsKey(element)
    }

    override fun isEmpty(): Boolean {
        return backingMap.isEmpty()
    }

    override operator fun iterator(): MutableIterator<E> {
        return backingMap.keysIterator()
    }

    override fun add(element: E): Boolean {
        throw UnsupportedOperationException()
    }

    override fun addAll(elements: Collection<E>): Boolean {
        throw UnsupportedOperationException()
    }

    override fun clear() {
        backingMap.clear()
    }

    override fun remove(element: E): Boolean {
        // removeKey returns a negative index when the key is absent, which gives false.
        return backingMap.removeKey(element) >= 0
    }

    override fun removeAll(elements: Collection<E>): Boolean {
        // Mutability is checked first, so a read-only map throws even if nothing would be removed.
        backingMap.checkIsMutable()
        return super.removeAll(elements)
    }

    override fun retainAll(elements: Collection<E>): Boolean {
        backingMap.checkIsMutable()
        return super.retainAll(elements)
    }
}
