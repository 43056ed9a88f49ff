package unnamed;

import java.util.Collection;
import java.util.Map;

/**
 * A map in which one key can hold several values.
 */
public interface MultiValueMap<K, V> {

    /**
     * Returns a map from each key to the collection of its values.
     */
    Map<K, Collection<V>> asMap();

}
