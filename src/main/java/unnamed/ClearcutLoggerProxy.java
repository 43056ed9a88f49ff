package unnamed;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.clearcut.zze;

/**
 * Client-side binder proxy that writes each call in the remote service's parcel layout.
 */
public final class ClearcutLoggerProxy implements ClearcutLoggerService, IInterface {
    private final IBinder remote;

    ClearcutLoggerProxy(IBinder iBinder) {
        this.remote = iBinder;
    }

    public final void log(ClearcutCallbacks callbacks, zze event) throws RemoteException {
        Parcel obtain = Parcel.obtain();
        obtain.writeInterfaceToken("com.google.android.gms.clearcut.internal.IClearcutLoggerService");
        int flag = ParcelCodec.initFlag;
        obtain.writeStrongBinder((BinderStub) callbacks);
        // A leading 0 or 1 tells the receiver whether an event follows.
        if (event == null) {
            obtain.writeInt(0);
        } else {
            obtain.writeInt(1);
            event.writeToParcel(obtain, 0);
        }
        try {
            // Code 1 with flag 1 (one-way): no reply parcel, no wait. The parcel is recycled even
            // if transact throws.
            this.remote.transact(1, obtain, (Parcel) null, 1);
        } finally {
            obtain.recycle();
        }
    }

    @Override // android.os.IInterface
    public final IBinder asBinder() {
        return this.remote;
    }
}
