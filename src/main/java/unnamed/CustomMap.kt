package unnamed

import java.util.AbstractMap

/**
 * Subclasses supply entries, size and keys only through the Impl methods, because the overrides
 * are final.
 */
public abstract class CustomMap<K, V> protected constructor() : AbstractMap<K, V>(), KotlinMapMarker {
    final override val entries: MutableSet<MutableMap.MutableEntry<K, V>>
        get() = entrySetImpl()

    /**
     * keySetImpl returns MutableSet of Any?, so the unchecked cast relies on it holding only K.
     */
    @Suppress("UNCHECKED_CAST")
    final override val keys: MutableSet<K>
        get() = keySetImpl() as MutableSet<K>

    final override val size: Int
        get() = sizeImpl()

    abstract fun entrySetImpl(): MutableSet<MutableMap.MutableEntry<K, V>>
    abstract fun sizeImpl(): Int
    abstract fun keySetImpl(): MutableSet<Any?>
}
