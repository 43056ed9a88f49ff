package unnamed;

import android.os.SystemClock;

/** Elapsed realtime clock implementation. */
public class ElapsedRealtimeClock implements Clock3 {

  /** Elapsed time since system boot in milliseconds. */
  @Override
  public long now() {
    // Counts from boot, including time spent in deep sleep. It is not affected by changes to the
    // wall clock.
    return SystemClock.elapsedRealtime();
  }
}
