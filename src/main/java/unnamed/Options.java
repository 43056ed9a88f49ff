package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.collection.ArrayMap;

import java.security.MessageDigest;

/**
 * A set of option values keyed by {@link OptionKey}; a key that is not set yields its default value.
 */
public final class Options implements Digestible {
  private final ArrayMap<OptionKey<?>, Object> values = new ArrayMapImpl<>();

  /**
   * Each key digests its own value, so only explicitly set options count; defaults add nothing.
   */
  @Override
  public void updateDigest(@NonNull MessageDigest messageDigest) {
    for (int i = 0; i < values.size(); i++) {
      OptionKey key = values.keyAt(i);
      Object value = values.valueAt(i);
      key.update(value, messageDigest);
    }
  }

  /**
   * Uses containsKey rather than a null result, so a key that is set always wins over its default.
   */
  @Nullable
  public  <T> T getValue(@NonNull OptionKey<T> option) {
    return values.containsKey(option) ? (T) values.get(option) : option.getDefaultValue();
  }

  /**
   * Entries from other replace entries here that have the same key.
   */
  public void putAll(@NonNull Options other) {
    values.putAll(other.values);
  }

  @NonNull
  public  <T> Options setValue(@NonNull OptionKey<T> option, @NonNull T value) {
    values.put(option, value);
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (o instanceof Options) {
      Options other = (Options) o;
      return values.equals(other.values);
    }
    return false;
  }

  @Override
  public int hashCode() {
    return values.hashCode();
  }

  @Override
  public String toString() {
    return "Options{values=" + values + '}';
  }
}
