package unnamed;

import android.content.Context;

import javax.annotation.Nullable;

abstract class SchedulingArgs {
  abstract Context getContext();

  /**
   * Callers must handle a null config.
   */
  @Nullable
  abstract SchedulingConfig getConfig();
}
