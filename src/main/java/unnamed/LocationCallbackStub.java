package unnamed;

import android.os.IBinder;
import android.os.RemoteException;

public final class LocationCallbackStub extends BaseBinderProxy implements LocationCallbackBinder {
    LocationCallbackStub(IBinder iBinder) {
        // The descriptor string must match the one the remote side expects for its interface.
        super(iBinder, "com.google.android.gms.location.ILocationCallback");
    }

    @Override
    public final void dispatch() throws RemoteException {
        throw null;
    }
}
