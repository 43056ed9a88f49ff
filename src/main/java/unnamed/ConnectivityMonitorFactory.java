package unnamed;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

public class ConnectivityMonitorFactory implements MonitorFactory {
  private static final String TAG = "ConnectivityMonitor";

  @NonNull
  public BooleanCallbackOwner createMonitor(
      @NonNull Context context,
      @NonNull BooleanCallbackOwner.Callback2 listener) {
    // Without ACCESS_NETWORK_STATE, a NoOpFragmentListener is returned in place of a
    // NetworkConnectivityMonitor. Callers therefore always receive an object.
    boolean hasPermission = ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_NETWORK_STATE)
        == PackageManager.PERMISSION_GRANTED;

    // Logged only when debug logging is enabled for this tag.
    if (Log.isLoggable(TAG, Log.DEBUG)) {
      Log.d(TAG, hasPermission
          ? "ACCESS_NETWORK_STATE permission granted, registering connectivity monitor"
          : "ACCESS_NETWORK_STATE permission missing, cannot register connectivity monitor");
    }
    return hasPermission
        ? new NetworkConnectivityMonitor(context, listener)
        : new NoOpFragmentListener();
  }
}
