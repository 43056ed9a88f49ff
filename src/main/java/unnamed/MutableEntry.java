package unnamed;

import java.util.Map;

/**
 * Mutable entry which value could be changed
 *
 * @param <K> type of key
 * @param <V> type of value
 */
public class MutableEntry<K, V> implements Map.Entry<K, V> {
    /**
     * Entry key
     */
    private final K key;

    /**
     * Entry value
     */
    private V value;

    /**
     * Constructor
     *
     * @param key   key
     * @param value value
     */
    public MutableEntry(K key, V value) {
        // Key and value are stored as given, nulls included, and the key never changes afterwards.
        // Equality is not overridden, so entries are equal only when they are the same object.
        this.key = key;
        this.value = value;
    }

    /**
     * {@inheritDoc}
     *
     * @return key
     */
    @Override
    public K getKey() {
        return key;
    }

    /**
     * {@inheritDoc}
     *
     * @return value
     */
    @Override
    public V getValue() {
        return value;
    }

    /**
     * Updates entry value
     *
     * @param value new value
     * @return the previous value
     */
    @Override
    public V setValue(V value) {
        V previous = this.value;
        this.value = value;
        return previous;
    }
}
