package unnamed;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Base class for all proxies to remote objects.
 */
public class RemoteProxyBase implements IInterface {
    
    /**
     * Transacts to remote Binder and checks for exceptions. The given data
     * parcel is recycled and the result parcel is returned without recycling.
     */
    protected final Parcel transactAndReadException(int code, Parcel data)
            throws RemoteException {
        // The caller owns the returned reply and must recycle it. data is always recycled here, so
        // the caller must not reuse it.
        final Parcel reply = Parcel.obtain();
        try {
            remote.transact(code, data, reply, 0);
            // readException rethrows any exception the remote side wrote into the reply.
            reply.readException();
            return reply;
        } catch (RuntimeException ex) {
            // On this path the reply is never returned, so it is recycled before rethrowing.
            reply.recycle();
            throw ex;
        } finally {
            data.recycle();
        }
    }

    /**
     * Transacts to remote Binder, checks for exceptions and recycles the given
     * data and reply parcels.
     */
    protected final void transactAndReadExceptionVoid(int code, Parcel data)
            throws RemoteException {
        final Parcel reply = Parcel.obtain();
        try {
            remote.transact(code, data, reply, 0);
            reply.readException();
        } finally {
            data.recycle();
            reply.recycle();
        }
    }
    
    /**
     * Obtains a parcel and writes the interface token to the parcel.
     */
    protected final Parcel obtainParcelWithToken() {
        final Parcel data = Parcel.obtain();
        // The remote side checks this token before reading arguments, so it must be written first.
        data.writeInterfaceToken(descriptor);
        return data;
    }
    
    protected RemoteProxyBase(IBinder remote, String descriptor) {
        super();
        this.remote = remote;
        this.descriptor = descriptor;
    }
    
    @Override
    public final IBinder asBinder() {
        return remote;
    }
    
    private final IBinder remote;
    private final String descriptor;
    
}
