package unnamed;

import android.os.Handler;
import android.os.Looper;

/**
 * Messages and callbacks run on the given looper's thread.
 */
public class CallbackHandler extends Handler {
   public CallbackHandler(Looper looper) {
      super(looper);
   }

   public CallbackHandler(Looper looper, Handler.Callback callback) {
      super(looper, callback);
   }
}
