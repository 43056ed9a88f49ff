package unnamed;

import android.os.Handler;
import android.os.Looper;

/**
 * Handler whose messages run on the looper passed in, not necessarily the main one.
 */
public class LooperHandler2 extends Handler {

  public LooperHandler2(Looper looper) {
    super(looper);
    Looper.getMainLooper();
  }

  public LooperHandler2(Looper looper, Callback callback) {
    super(looper, callback);
    Looper.getMainLooper();
  }
}
