package unnamed;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Binder client for a remote event handler. Each call writes its arguments in a fixed order, and
 * the remote side reads them back in that same order.
 */
public final class EventHandlerProxy extends RemoteProxyBase implements EventHandler {

    EventHandlerProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.measurement.api.internal.IEventHandlerProxy");
    }

    @Override
    public final int getVersion() throws RemoteException {
        Parcel obtainParcelWithToken = obtainParcelWithToken();
        // Transaction code 2 replies with a single int. The reply parcel is recycled only after
        // the int is read.
        Parcel transactAndReadException = transactAndReadException(2, obtainParcelWithToken);
        int value = transactAndReadException.readInt();
        transactAndReadException.recycle();
        return value;
    }

    @Override
    public final void onEvent(String origin, String name, Bundle bundle, long timestamp) throws RemoteException {
        Parcel obtainParcelWithToken = obtainParcelWithToken();
        // The order is origin, name, bundle, timestamp, sent as transaction code 1. Reordering
        // these writes breaks the remote reader.
        obtainParcelWithToken.writeString(origin);
        obtainParcelWithToken.writeString(name);
        ParcelUtil.writeParcelable(obtainParcelWithToken, bundle);
        obtainParcelWithToken.writeLong(timestamp);
        transactAndReadExceptionVoid(1, obtainParcelWithToken);
    }
}
