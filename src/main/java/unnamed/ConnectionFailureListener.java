package unnamed;

import com.google.android.gms.common.ConnectionResult;

public abstract interface ConnectionFailureListener
  extends com.google.android.gms.common.api.c.b
{
  /**
   * Failure callback with the ConnectionResult, a second argument and a boolean cache flag.
   */
  public abstract void onApiConnectionFailed(ConnectionResult result, com.google.android.gms.common.api.a param, boolean cache);
}
