package unnamed;

import java.util.Set;

public interface ServiceLocator {
  <T> FetchResult<Set<T>> getSetProvider(TypeKey<T> key);

  <T> ResultSource<T> getDeferredProvider(TypeKey<T> key);

  <T> FetchResult<T> getProvider(TypeKey<T> key);

  /**
   * Unlike getOrNull, this does not check for a missing provider before calling get.
   */
  default <T> Set<T> getAllOf(TypeKey<T> type) {
    return getSetProvider(type).get();
  }

  default <T> FetchResult<T> getProviderOf(Class<T> clazz) {
    return getProvider(TypeKey.of(clazz));
  }

  /**
   * Returns null when no provider exists for the key; otherwise returns whatever the provider
   * yields.
   */
  default <T> T getOrNull(TypeKey<T> type) {
    FetchResult<T> provider = getProvider(type);
    return provider == null ? null : provider.get();
  }

  default <T> ResultSource<T> getDeferredOf(Class<T> clazz) {
    return getDeferredProvider(TypeKey.of(clazz));
  }

  /**
   * Shortcut for getOrNull by class, so it can also return null.
   */
  default <T> T get(Class<T> anInterface) {
    return getOrNull(TypeKey.of(anInterface));
  }
}
