package unnamed;

import androidx.annotation.NonNull;

/**
 * Logging sink with error, warn and verbose messages and a log level getter.
 */
@Deprecated
public interface Logger2 {
   @Deprecated
   void error(@NonNull String message);

   @Deprecated
   int getLogLevel();

   @Deprecated
   void verbose(@NonNull String message);

   @Deprecated
   void warn(@NonNull String message);
}
