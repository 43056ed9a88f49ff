package unnamed;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * IInterface like Proxy stub for interfaces with a remote backed implementation.
 */
public class RemoteInterfaceProxy implements IInterface {
    private final IBinder remote;
    private final String descriptor;

    /**
     * Simplifies reading binder calls with a single {@link Parcel data} argument and void return type.
     */
    protected final void transactVoid(int i, Parcel parcel
    ) throws RemoteException {
        // Both parcels are recycled even on failure, so callers must not touch the data parcel
        // afterwards.
        Parcel obtain = Parcel.obtain();
        try {
            // Flag 0 makes a normal two-way call that blocks until the reply arrives.
            this.remote.transact(i, parcel, obtain, 0);
            // Rethrows any exception the remote side wrote into the reply.
            obtain.readException();
        } finally {
            parcel.recycle();
            obtain.recycle();
        }

    }

    /**
     * Simplifies reading binder calls with a single {@link Parcel data} argument and {@link Parcel result} return type.
     */
    protected final Parcel transactAndRead(int i, Parcel parcel
    ) throws RemoteException {
        // The caller owns the returned reply and must recycle it; the data parcel is always
        // recycled here.
        Parcel obtain = Parcel.obtain();
        try {
            this.remote.transact(i, parcel, obtain, 0);
            obtain.readException();
        } catch (RuntimeException e) {
            // On a RuntimeException the reply is recycled before rethrowing, since no parcel is
            // returned.
            obtain.recycle();
            throw e;
        } finally {
            parcel.recycle();
        }

        return obtain;
    }

    protected RemoteInterfaceProxy(IBinder iBinder, String str) {
        this.remote = iBinder;
        this.descriptor = str;
    }

    @Override
    public final IBinder asBinder() {
        return this.remote;
    }

    /**
     * Creates a request parcel with the passed descriptor for the prefix.
     */
    protected final Parcel createRequestParcel() {
        Parcel obtain = Parcel.obtain();
        // The interface token lets the receiving side check that the call came through the
        // expected descriptor.
        obtain.writeInterfaceToken(this.descriptor);
        return obtain;
    }
}
