package unnamed;

import android.content.Context;

import javax.annotation.Nullable;

/** Provides a {@link Context} and an optional {@link ConfigHolder2}. */
abstract class ContextHolder {
  abstract Context getContext();

  /**
   * May return null, so callers must handle a missing fallback.
   */
  @Nullable
  abstract ConfigHolder2 getFallback();
}
