package unnamed;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class RemoteInterfaceStub extends Binder implements IInterface {
    protected RemoteInterfaceStub(String str) {
        // Registers this object as the local interface, so callers in the same process get it back
        // from queryLocalInterface without parceling.
        attachInterface(this, str);
    }

    @Override // android.os.IInterface
    public IBinder asBinder() {
        return this;
    }

    protected boolean onInterfaceTransact(int i, Parcel parcel, Parcel parcel2, int i2) throws RemoteException {
        // Subclasses must override this; the base throws NullPointerException.
        throw null;
    }

    @Override // android.os.Binder
    public boolean onTransact(int i, Parcel parcel, Parcel parcel2, int i2) throws RemoteException {
        // 16777215 is LAST_CALL_TRANSACTION. Codes up to it must carry this interface token, and
        // higher system codes go to Binder first.
        if (i <= 16777215) {
            parcel.enforceInterface(getInterfaceDescriptor());
        } else if (super.onTransact(i, parcel, parcel2, i2)) {
            return true;
        }
        return onInterfaceTransact(i, parcel, parcel2, i2);
    }
}
