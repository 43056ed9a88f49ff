package unnamed;

import androidx.annotation.Nullable;

/**
 * Receives the outcome of an operation; e may be null.
 */
public interface ExceptionCallback {
  void onResult(@Nullable Exception e);
}
