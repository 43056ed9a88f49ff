package unnamed;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class AdvertisingIdServiceProxy extends RemoteProxy implements StatusCallback2 {
    AdvertisingIdServiceProxy(IBinder iBinder) {
        super(iBinder);
    }

    /**
     * Sends transaction 1 with only the interface token and returns the string read from the
     * reply.
     */
    @Override
    public final String getToken() throws RemoteException {
        Parcel data = Parcel.obtain();
        data.writeInterfaceToken("com.google.android.gms.ads.identifier.internal.IAdvertisingIdService");
        Parcel reply = transact(1, data);
        String string = reply.readString();
        reply.recycle();
        return string;
    }

    @Override
    public final boolean requestToggle(boolean toggle) throws RemoteException {
        Parcel data = Parcel.obtain();
        data.writeInterfaceToken("com.google.android.gms.ads.identifier.internal.IAdvertisingIdService");
        int serviceFlag = ParcelCodec.flag;
        // The flag is always sent as true, whatever the argument.
        data.writeInt(1);
        Parcel reply = transact(2, data);
        // Any nonzero int in the reply counts as true.
        boolean z1 = reply.readInt() != 0;
        reply.recycle();
        return z1;
    }
}
