package unnamed;

import androidx.annotation.NonNull;

public interface LogCallback {
  /**
   * Receives one non-null message per call.
   */
  void log(@NonNull String message);
}
