package unnamed;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class BaseProxy implements IInterface {
  private final IBinder binder;
  private final String descriptor;

  protected BaseProxy(IBinder binder, String descriptor) {
    this.binder = binder;
    this.descriptor = descriptor;
  }

  @Override
  public final IBinder asBinder() {
    return binder;
  }

  /**
   * Both parcels are always recycled, even when transact throws, so callers must not touch data
   * afterwards.
   */
  protected final void transactAndReadException(int code, Parcel data)
      throws RemoteException {
    Parcel reply = Parcel.obtain();
    try {
      binder.transact(code, data, reply, 0);
      // Rethrows any exception the remote side wrote into the reply.
      reply.readException();
    } finally {
      data.recycle();
      reply.recycle();
    }
  }

  protected final void transactOneway(Parcel data) throws RemoteException {
    try {
      // One-way call with no reply parcel, and it does not wait for the callee. It always uses
      // transaction code 1.
      binder.transact(1, data, null, IBinder.FLAG_ONEWAY);
    } finally {
      data.recycle();
    }
  }

  protected final Parcel obtainRequestParcel() {
    Parcel parcel = Parcel.obtain();
    // The token must be written first so the receiving stub's enforceInterface check sees the
    // descriptor.
    parcel.writeInterfaceToken(descriptor);
    return parcel;
  }
}
