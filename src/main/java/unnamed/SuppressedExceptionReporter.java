package unnamed;

import java.util.List;

final class SuppressedExceptionReporter extends StackTracePrinter {
   private final SuppressedCollector suppressedCollector = new SuppressedCollector();

   @Override
   public final void printStackTrace(Throwable throwable) {
      throwable.printStackTrace();
      // A null list means nothing beyond the main trace is printed.
      List<Throwable> suppressed = this.suppressedCollector.getSuppressed(throwable, false);
      if (suppressed == null) {
         return;
      }

      // Holds the list's lock during the loop.
      synchronized(suppressed) {
         for (Throwable each : suppressed) {
            // Each suppressed trace follows the main one on System.err with this prefix.
            System.err.print("Suppressed: ");
            each.printStackTrace();
         }
      }

   }
}
