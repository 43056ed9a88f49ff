package unnamed;

import android.os.Bundle;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class BundleReceiverStub extends RemoteInterfaceStub implements BundleReceiver {
    public BundleReceiverStub() {
        // The descriptor must match the one the remote caller uses.
        super("com.google.android.gms.measurement.api.internal.IBundleReceiver");
    }

    @Override
    protected final boolean onInterfaceTransact(int i, Parcel parcel, Parcel parcel2, int i2) throws RemoteException {
        // Only transaction code 1 is handled. Other codes return false.
        if (i != 1) {
            return false;
        }
        Bundle bundle = (Bundle) ParcelUtil.readParcelable(parcel, Bundle.CREATOR);
        ParcelUtil.checkFullyRead(parcel);
        ((BundleReceiverImpl) this).onBundleReceived(bundle);
        parcel2.writeNoException();
        return true;
    }
}
