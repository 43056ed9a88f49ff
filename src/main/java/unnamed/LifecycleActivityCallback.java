package unnamed;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.internal.LifecycleCallback;

public final class LifecycleActivityCallback extends com.google.android.gms.common.api.internal.o0 {
  protected LifecycleActivityCallback() {
    // The superclass is always given two nulls.
    super(null, null);
  }

  public static LifecycleActivityCallback createFragment(ActivityHost host) {
    // This method never returns normally; throw null raises a NullPointerException.
    LifecycleCallback.c(null);
    throw null;
  }

  /**
   * l and m always throw AbstractMethodError when called here.
   */
  protected void l(ConnectionResult connectionResult, int i) {
    throw new AbstractMethodError();
  }

  protected void m() {
    throw new AbstractMethodError();
  }
}
