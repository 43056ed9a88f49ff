package unnamed;

import android.os.Parcel;
import android.os.RemoteException;

public abstract class OnMapLoadedCallbackStub extends BinderStub implements MapLoadedCallback {
  public OnMapLoadedCallbackStub() {
    super("com.google.android.gms.maps.internal.IOnMapLoadedCallback");
  }

  @Override
  protected final boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags)
      throws RemoteException {
    // Only transaction code 1 is handled. Returning false leaves other codes unhandled.
    if (code != 1) {
      return false;
    }
    onMapLoaded();
    // Written only after onMapLoaded returns normally.
    reply.writeNoException();
    return true;
  }
}
