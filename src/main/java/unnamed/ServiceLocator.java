package unnamed;

import com.google.firebase.components.Qualified;
import com.google.firebase.inject.Provider;

import java.util.Set;

public interface ServiceLocator {
  <T> Provider<Set<T>> getSetProvider(Qualified<T> key);

  <T> ResultSource<T> getDeferredProvider(Qualified<T> key);

  <T> Provider<T> getProvider(Qualified<T> key);

  /**
   * Unlike getOrNull, this does not check for a missing provider before calling get.
   */
  default <T> Set<T> getAllOf(Qualified<T> type) {
    return getSetProvider(type).get();
  }

  default <T> Provider<T> getProviderOf(Class<T> clazz) {
    return getProvider(Qualified.unqualified(clazz));
  }

  /**
   * Returns null when no provider exists for the key; otherwise returns whatever the provider
   * yields.
   */
  default <T> T getOrNull(Qualified<T> type) {
    Provider<T> provider = getProvider(type);
    return provider == null ? null : provider.get();
  }

  default <T> ResultSource<T> getDeferredOf(Class<T> clazz) {
    return getDeferredProvider(Qualified.unqualified(clazz));
  }

  /**
   * Shortcut for getOrNull by class, so it can also return null.
   */
  default <T> T get(Class<T> anInterface) {
    return getOrNull(Qualified.unqualified(anInterface));
  }
}
