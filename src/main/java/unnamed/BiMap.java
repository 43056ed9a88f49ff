package unnamed;

import java.util.Map;
import java.util.Set;

import javax.annotation.CheckForNull;

/**
 * values() returns a Set, so values are treated as unique, like keys.
 */
public interface BiMap<K extends Object, V extends Object> extends Map<K, V> {
  @CheckForNull
  V forcePut(K key, V value);

  BiMap<V, K> inverse();

  @Override
  Set<V> values();
}
