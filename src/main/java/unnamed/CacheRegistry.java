package unnamed;

import androidx.annotation.GuardedBy;
import androidx.collection.ArrayMap;

import java.util.Iterator;
import java.util.Map;
import java.util.Objects;

/** Shared preferences loader singleton registry. */
public final class CacheRegistry {

  public static final int NONE = 0;

  @GuardedBy("SharedPreferencesLoader.class")
  private static final Map instances = new ArrayMap<>();

  /**
   * Synchronized on the class, so calls to clearAll never run at the same time.
   */
  static synchronized void clearAll() {
    Iterator iterator = instances.values().iterator();
    if (iterator.hasNext()) {
      Objects.requireNonNull((CacheRegistry) iterator.next());
      throw null;
    }
    instances.clear();
  }
}
