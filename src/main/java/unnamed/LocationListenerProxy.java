package unnamed;

import android.os.IBinder;

public final class LocationListenerProxy extends BaseProxy implements ILocationListener {
 LocationListenerProxy(IBinder binder) {
  // The descriptor names the remote interface and must match what the other side of the binder
  // expects.
  super(binder, "com.google.android.gms.location.ILocationListener");
 }
}
