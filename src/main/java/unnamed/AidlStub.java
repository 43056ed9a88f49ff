package unnamed;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Base class for Binder interfaces.
 */
public class AidlStub extends Binder implements IInterface {
  /**
   * Construct the stub and attach it to the interface.
   */
  protected AidlStub(String descriptor) {
    this.attachInterface(this, descriptor);
  }

  @Override
  public final IBinder asBinder() {
    return this;
  }

  @Override
  public final boolean onTransact(int operationKey, Parcel data, Parcel reply, int flags) throws RemoteException {
    // Codes above 0xFFFFFF go to Binder first and reach handleTransaction only if Binder declines
    // them. Lower codes must carry this interface's descriptor, or enforceInterface throws.
    if (operationKey > 0xFFFFFF) {
      if (super.onTransact(operationKey, data, reply, flags)) {
        return true;
      }
    } else {
      data.enforceInterface(this.getInterfaceDescriptor());
    }

    return this.handleTransaction(operationKey, data, reply, flags);
  }

  protected boolean handleTransaction(int operationKey, Parcel data, Parcel reply, int flags) throws RemoteException {
    // Subclasses must override this; any code reaching the base throws NullPointerException.
    throw null;
  }
}
