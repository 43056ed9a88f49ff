package unnamed;

import com.google.common.collect.Range;

import java.util.Map;

/**
 * Exposes the contents as a map keyed by Guava ranges over comparable keys.
 */
public interface RangeMappable<K extends Comparable, V> {
    Map<Range<K>, V> asMapOfRanges();
}
