package unnamed;

/**
 * Reads the system wall clock in milliseconds, which can jump if the device time changes.
 */
public class WallClock implements Clock3 {
   @Override
   public long now() {
      return System.currentTimeMillis();
   }
}
