package unnamed;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Used with an existing {@link android.os.Binder} object to send transactions.
 */
public class BinderProxy implements IInterface {
    private final IBinder binder;
    private final String descriptor;

    /**
     * Calls {@link IBinder#transact} on the binder and unmarshalls the {@link android.os.Parcel}
     * resulted from the transaction. The returned {@link android.os.Parcel} should be treated as
     * owned and recycled by the caller (else a memory leak will result).
     */
    protected final Parcel transactForResult(int i, Parcel parcel) throws RemoteException {
        Parcel obtain = Parcel.obtain();
        try {
            // Flag 0 makes a two-way call that waits for the reply parcel.
            binder.transact(i, parcel, obtain, 0);
            // Rethrows an exception written by the remote side before any reply data is read.
            obtain.readException();
            return obtain;
        } catch (RuntimeException | RemoteException e) {
            // The caller never receives the reply on this path, so it is recycled here.
            obtain.recycle();
            throw e;
        } finally {
            // The request parcel is always recycled, so callers must not reuse it after this call.
            parcel.recycle();
        }
    }

    /**
     * Calls {@link IBinder#transact} and discards the results.
     */
    protected final void transactVoid(int i, Parcel parcel) throws RemoteException {
        Parcel obtain = Parcel.obtain();
        try {
            binder.transact(i, parcel, obtain, 0);
            obtain.readException();
        } finally {
            // Both parcels are recycled whether or not the call succeeds.
            parcel.recycle();
            obtain.recycle();
        }
    }

    /**
     * Returns a {@link android.os.Parcel} tagged with the descriptor passed to the constructor.
     * After filling in the parcel, it should be passed to one of the call methods in this class.
     */
    protected final Parcel obtainParcelWithToken() {
        Parcel obtain = Parcel.obtain();
        // The token lets the receiving side verify the descriptor through enforceInterface before
        // reading arguments.
        obtain.writeInterfaceToken(descriptor);
        return obtain;
    }

    protected BinderProxy(IBinder iBinder, String str) {
        binder = iBinder;
        descriptor = str;
    }

    @Override
    public final IBinder asBinder() {
        return binder;
    }
}
