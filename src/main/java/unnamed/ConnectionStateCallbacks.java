package unnamed;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.google.android.gms.common.ConnectionResult;

/**
 * Callbacks for connection changes; a failure carries its ConnectionResult.
 */
public abstract interface ConnectionStateCallbacks
{
  public abstract void onConnected(@Nullable Bundle paramBundle);

  public abstract void onConnectionSuspended(int paramInt, boolean paramBoolean);

  public abstract void onConnectionFailed(ConnectionResult result);
}
