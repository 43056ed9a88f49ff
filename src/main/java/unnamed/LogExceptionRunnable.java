package unnamed;

import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Wraps a runnable and logs any throwable raised by {@link Runnable#run()} before rethrowing it.
 */
public final class LogExceptionRunnable implements Runnable {

  private static final Logger LOGGER = Logger.getLogger(LogExceptionRunnable.class.getName());

  private final Runnable runnable;

  public LogExceptionRunnable(Runnable runnable) {
    this.runnable = runnable;
  }

  @Override
  public void run() {
    // Anything thrown is logged at SEVERE with the wrapped runnable's text before it leaves run().
    try {
      runnable.run();
    } catch (Throwable t) {
      LOGGER.log(Level.SEVERE, "Exception while executing runnable " + runnable, t);
      // Whatever throwIfUnchecked does not rethrow is wrapped in AssertionError, because run()
      // cannot declare checked exceptions.
      Platform.throwIfUnchecked(t);
      throw new AssertionError(t);
    }
  }

  @Override
  public String toString() {
    return "LogExceptionRunnable(" + runnable + ")";
  }
}
