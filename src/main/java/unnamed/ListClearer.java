package unnamed;

import androidx.annotation.NonNull;

import java.util.List;

/** {@link ObjectCallbacks.ListClearCallback} for {@link List}s. */
class ListClearer implements ObjectCallbacks.ListClearCallback {
  /**
   * The argument must be a mutable List, or the cast or clear() throws.
   */
  @SuppressWarnings("unchecked")
  @Override
  public void clear2(@NonNull Object list) {
    ((List<Object>) list).clear();
  }
}
