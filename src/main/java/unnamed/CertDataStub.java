package unnamed;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class CertDataStub extends BaseBinderStub implements CertData {
    public CertDataStub() {
        super("com.google.android.gms.common.internal.ICertData");
    }

    public static CertData asInterface(IBinder iBinder) {
        // A caller in the same process gets the local object with no parcel round trip. Otherwise
        // a proxy is created over the binder.
        IInterface queryLocalInterface = iBinder.queryLocalInterface("com.google.android.gms.common.internal.ICertData");
        if (queryLocalInterface instanceof CertData) {
            return (CertData) queryLocalInterface;
        }
        return new CertDataProxy(iBinder);
    }

    @Override
    protected final boolean dispatchTransaction(int i, Parcel parcel, Parcel parcel2, int i2) throws RemoteException {
        // Code 1 returns the wrapper and code 2 the hash. writeNoException must come before the
        // payload, because the caller reads the exception status first.
        if (i == 1) {
            ObjectWrapper wrapper = getCertDataWrapper();
            parcel2.writeNoException();
            CertParcelWriter.writeStrongInterface(parcel2, wrapper);
            return true;
        } else if (i != 2) {
            // Returning false marks the code as unhandled by this stub.
            return false;
        } else {
            int hash = getCertDataHash();
            parcel2.writeNoException();
            parcel2.writeInt(hash);
            return true;
        }
    }
}
