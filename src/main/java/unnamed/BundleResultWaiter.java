package unnamed;

import android.os.Bundle;
import android.util.Log;

import java.util.concurrent.atomic.AtomicReference;

public final class BundleResultWaiter extends BundleReceiverStub {

  /**
   * The key the result value is read from in a received Bundle.
   */
  private static final String RESULT_BUNDLE_KEY = "r";

  /** Retrieve the expected object from the Bundle with type type.
   *
   * A ClassCastException will be thrown if the object in the bundle is not of type type.
   *
   * Returns null if the requested object is not present in the Bundle.
   * */
  public static <T> T extractBundleValue(Bundle bundle, Class<T> type) {
    if (bundle == null) {
      return null;
    }

    Object result = bundle.get(RESULT_BUNDLE_KEY);
    if (result == null) {
      return null;
    }

    try {
      return type.cast(result);
    } catch (ClassCastException cce) {
      Log.w("AM", String.format("Unexpected object type. Expected, Received: %s, %s",
          type.getCanonicalName(), result
              .getClass()
              .getCanonicalName()), cce);
      throw cce;
    }
  }

  private final AtomicReference bundleRef = new AtomicReference();
  private boolean bundleReady;

  @Override
  public final void onBundleReceived(Bundle bundle) {
    // The value and the flag are set under the same lock used by awaitBundle, so a waiter sees
    // both or neither. notify wakes one waiting thread.
    synchronized (bundleRef) {
      try {
        bundleRef.set(bundle);
        bundleReady = true;
      } finally {
        bundleRef.notify();
      }
    }
  }

  public final Bundle awaitBundle(long timeoutMillis) {
    synchronized (bundleRef) {
      // A bundle that arrived before the call returns at once without waiting. A timeout or
      // wake-up with no bundle returns null.
      if (!bundleReady) {
        try {
          // A timeout of 0 waits until notified; a negative value throws IllegalArgumentException.
          bundleRef.wait(timeoutMillis);
        } catch (InterruptedException ie) {
          // The thrown InterruptedException clears the thread's interrupt status before null is
          // returned.
          return null;
        }
      }
      return (Bundle) bundleRef.get();
    }
  }

  public final String awaitString(long timeoutMillis) {
    // Returns null on timeout, interrupt, a missing bundle or a missing "r" entry.
    return extractBundleValue(awaitBundle(timeoutMillis), String.class);
  }
}
