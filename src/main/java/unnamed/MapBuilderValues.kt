@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import kotlin.collections.builders.MapBuilder

/**
 * A view on the values of a [MapBuilder].
 */
class MapBuilderValues<V>(private val map: MapBuilder<*, V>) : SizedCollection<V>() {

    /**
     * A live view: it reads from and writes through to the backing map.
     */
    override val size: Int get() = map.size

    override fun isEmpty(): Boolean = map.isEmpty()

    override fun contains(element: V): Boolean = map.containsValue(element)

    override fun iterator(): MutableIterator<V> {
        return map.valuesIterator()
    }

    // adding values is unsupported
    override fun add(element: V): Boolean = throw UnsupportedOperationException()

    override fun addAll(elements: Collection<V>): Boolean = throw UnsupportedOperationException()

    /**
     * Removes one entry whose value matches.
     */
    override fun remove(element: V): Boolean = map.removeValue(element)

    override fun removeAll(elements: Collection<V>): Boolean {
        // Checked first, so a read-only map throws even when nothing would be removed.
        map.checkIsMutable()
        return super.removeAll(elements)
    }

    override fun retainAll(elements: Collection<V>): Boolean {
        map.checkIsMutable()
        return super.retainAll(elements)
    }

    override fun clear() {
        map.clear()
    }
}
